/*
 * Phone-verification login that completes a login carrying an openId passed in by the launching
 * screen. onCreate copies the openId, code, avatar URL, user name, type, device ID and coordinates
 * from the intent. It asks for fine location if needed and starts a one-shot location fix that
 * writes into CommonValue statics. Tapping getCode requests a verification code and starts the
 * countdown. Tapping login first validates the code and, only on success, posts the openId login,
 * which saves the returned token and phone and opens MainActivity.
 */
package com.dravaren.flowerfun.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.bean.AuthCodeBean;
import com.dravaren.flowerfun.bean.MessageBean;
import com.dravaren.flowerfun.bean.WxOpenIdLoginBean;
import com.dravaren.flowerfun.callback.AuthCodeCallback;
import com.dravaren.flowerfun.callback.MessageCallback;
import com.dravaren.flowerfun.callback.WxOpenIdLoginCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.entity.WxOpenIdLoginEntity;
import com.dravaren.flowerfun.util.CountDownTimerUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;

//用户输入手机号登陆的界面
public class WxOpenIdLoginActivity extends AppCompatActivity {
    private EditText userPhone;
    private EditText authNum;
    private Button login_btn;
    private Button getCode;
    private ImageView back_img;
    private CountDownTimerUtils countDownTimerUtils;
    private String deviceId;
    //跳转时传入的值
    private String openId,code,headimgurl,userName,type;
    /**
     * Sent in the login body. These come only from the intent, not from the location fix, which
     * writes to CommonValue instead.
     */
    private double latitude,longitude;

    AMapLocationClient mLocationClient;
    AMapLocationClientOption mLocationOption;

    SharedPreferences myPreference;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        Intent intent=getIntent();
        openId=intent.getStringExtra("openId");
        code=intent.getStringExtra("code");
        headimgurl=intent.getStringExtra("headimgurl");
        userName=intent.getStringExtra("userName");
        type=intent.getStringExtra("type");
        deviceId=intent.getStringExtra("deviceId");

        // The fallbacks 30 and 120 apply only when the caller passes no coordinates.
        latitude=intent.getDoubleExtra("latitude",30);
        longitude=intent.getDoubleExtra("longitude",120);

        if (ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
            // 200 is the request code matched in onRequestPermissionsResult. Location is still
            // started below without waiting for the user's answer.
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},200);
        }

        userPhone=findViewById(R.id.userPhone);
        authNum=findViewById(R.id.authNum);
        login_btn=findViewById(R.id.login_btn);
        getCode=findViewById(R.id.getCode);
        back_img=findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Built once here and started only from the getMsg response, so the button counts down
        // only after the server answers.
        countDownTimerUtils=new CountDownTimerUtils(getCode,60000,1000);


        myPreference=getSharedPreferences("getToken", Activity.MODE_PRIVATE);
        // Same "getToken" file that the splash and other screens read; loginRequest writes the
        // token through this editor.
        editor = myPreference.edit();

        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authCodeRequest();
            }
        });


        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCodeRequest();
            }
        });
        // Called for its side effect of storing the ID in CommonValue. The return value is
        // dropped, and the login body uses the deviceId extra instead.
        getAndroidId();
        startLocaion();
    }

    /**
     * First step of login: verifies the typed code against the typed phone. Only a "0" code goes
     * on to loginRequest; other codes and errors change nothing on screen.
     */
    public void authCodeRequest(){
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl+"/api/appinfo/validateMsg")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new AuthCodeBean(authNum.getText().toString(),userPhone.getText().toString(),"msg","login")))
                .build()
                .execute(new AuthCodeCallback() {
                    @Override
                    public void onResponse(AuthCodeBean bean, int id) {
                        super.onResponse(bean, id);
                        // The code on this bean is a String compared with "0", while the login and
                        // exchange entities use int codes.
                        if (bean.getCode().equals("0")) {
                            loginRequest();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        super.onError(call, e, id);
                    }
                });
    }

    public void getCodeRequest(){
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl+"/api/appinfo/getMsg")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new MessageBean(userPhone.getText().toString(),"msg","login")))
                .build()
                .execute(new MessageCallback() {
                    @Override
                    public void onResponse(MessageBean bean, int id) {
                        super.onResponse(bean, id);
                        // Starts the countdown on any response, whatever its content; on error the
                        // button stays usable.
                        countDownTimerUtils.start();

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * Second step, reached only from authCodeRequest after the code checks out. The phone is read
     * from the field again, so editing it between the two steps changes what is sent.
     */
    public void loginRequest(){
        // These login calls carry no token or deviceId headers, unlike the requests made by
        // signed-in screens.
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl+"/api/wxLoginByOpenId")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new WxOpenIdLoginBean(code,deviceId,headimgurl,latitude,longitude,userPhone.getText().toString(),openId,type,userName)))
                .build()
                .execute(new WxOpenIdLoginCallback() {
                    @Override
                    public void onResponse(WxOpenIdLoginEntity entity, int id) {
                        super.onResponse(entity, id);
                        if (entity.getCode()==0){
                            // Saves under the keys the other screens read, so the next splash
                            // launch skips login and opens MainActivity.
                            editor.putString("token", entity.getResult().getToken());
                            editor.putString("mobile", userPhone.getText().toString());
                            // commit writes synchronously, so the MainActivity started next
                            // already sees the new token.
                            editor.commit();
                            Intent intent=new Intent(WxOpenIdLoginActivity.this,MainActivity.class);
                            startActivity(intent);
                            finish();
                        }else {
                            // Nonzero codes keep the user on this screen with the server's
                            // message; "" + null shows "null".
                            Toast.makeText(WxOpenIdLoginActivity.this, ""+entity.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    //获取androidId
    public String getAndroidId(){
        String androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.i("androidId",androidId);
        CommonValue.androidId=androidId;
        return androidId;
    }

    /**
     * 定位监听
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Called once per startLocation because once-location is set. A fix with error code 0
            // updates the shared city, district, coordinates, province and city code; any other
            // code only logs the error.
            if (null != location) {

                if (location.getErrorCode() == 0) {
//可在其中解析amapLocation获取相应内容。
                    Log.i("TAG","当前定位结果来源-----"+location.getLocationType());//定位类型
                    Log.i("TAG","纬度 ----------------"+location.getLatitude());//纬度
                    Log.i("TAG","经度-----------------"+location.getLongitude());//经度
                    Log.i("TAG","精度信息-------------"+location.getAccuracy());//精度信息
                    Log.i("TAG","地址-----------------"+location.getAddress());//地址
                    Log.i("TAG","国家信息-------------"+location.getCountry());//国家信息
                    Log.i("TAG","省信息---------------"+location.getProvince());//省信息
                    Log.i("TAG","城市信息-------------"+location.getCity());//城市信息
                    Log.i("TAG","城区信息-------------"+location.getDistrict());//城区信息
                    Log.i("TAG","街道信息-------------"+location.getStreet());//街道信息
                    Log.i("TAG","街道门牌号信息-------"+location.getStreetNum());//街道门牌号信息
                    Log.i("TAG","城市编码-------------"+location.getCityCode());//城市编码
                    Log.i("TAG","地区编码-------------"+location.getAdCode());//地区编码
                    Log.i("TAG","当前定位点的信息-----"+location.getAoiName());
                    // These statics are the only place the fix is kept; this screen never reads
                    // them back.
                    CommonValue.currentCity =location.getCity();
                    CommonValue.currentArea=location.getDistrict();

                    CommonValue.latitude=location.getLatitude();
                    CommonValue.longitude=location.getLongitude();
                    CommonValue.currentProvice=location.getProvince();
                    CommonValue.cityCode=location.getCityCode();
                } else {
//定位失败
                   Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==200){
            // 请求被中断时结果数组为空
            if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                Toast.makeText(this, "定位权限已开启", Toast.LENGTH_LONG).show();
                // Starts location again now that permission is granted; startLocaion destroys the
                // client made in onCreate before building a new one, so only one client stays
                // active.
                startLocaion();
            }else {
                Toast.makeText(this, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
            }
        }

    }

    public void startLocaion(){
        //初始化client
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //可选，设置是否返回地址信息
        mLocationOption.setNeedAddress(true);

//可选，设置是否单次定位
        mLocationOption.setOnceLocation(true);
//可选，设置是否允许模拟位置
        mLocationOption.setMockEnable(false);

        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Never null here because onCreate always calls startLocaion before returning.
        mLocationClient.onDestroy();
    }
}
