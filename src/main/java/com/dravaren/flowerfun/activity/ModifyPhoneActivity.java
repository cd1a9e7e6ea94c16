/*
 * Lets the user confirm the phone number passed in as the "mobile" extra. It first requests an SMS
 * code, then checks the code the user types, and both steps are JSON POSTs to the server. Both
 * requests carry the same three headers: the token read once from the "getToken" preferences, the
 * device's ANDROID_ID, and the fixed type "android". Tapping getCode sends the number with "msg"
 * and "modify" and starts the button's countdown once the server answers. Tapping next_step sends
 * the typed code with that number and moves on to ConfirmPhoneActivity only when the reply code is
 * "0".
 */
package com.dravaren.flowerfun.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.bean.AuthCodeBean;
import com.dravaren.flowerfun.bean.MessageBean;
import com.dravaren.flowerfun.callback.AuthCodeCallback;
import com.dravaren.flowerfun.callback.MessageCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.util.CountDownTimerUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;

public class ModifyPhoneActivity extends AppCompatActivity {
    private TextView current_tel;
    private Button getCode,next_step;
    private EditText authNum;
    private String mobile;
    SharedPreferences myPreference;
    String token;
    private CountDownTimerUtils countDownTimerUtils;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_phone);
         current_tel = findViewById(R.id.current_tel);
         getCode = findViewById(R.id.getCode);
         next_step = findViewById(R.id.next_step);
         authNum = findViewById(R.id.authNum);


        // Null when the caller puts no "mobile" extra; the label then ends in "null", and both
        // request bodies are built from that same null value.
        mobile = getIntent().getStringExtra("mobile");

        current_tel.setText("当前手机号:"+mobile);

        // Bound to the getCode button with a 60000 ms total and a 1000 ms step, so 60 ticks; it is
        // started from the code-request response, not from the click itself.
        countDownTimerUtils = new CountDownTimerUtils(getCode, 60000L, 1000L);

        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        // Read once here and "defaultToken" when nothing is stored. A token saved after this screen opens is
        // not seen until the activity is recreated.
        token=myPreference.getString("token","defaultToken");
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCodeRequest();

            }
        });
        next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authCodeRequest();
            }
        });
    }

    //获取验证码
    public void getCodeRequest(){
        // Posts a MessageBean of the number plus the fixed "msg" and "modify" values, serialized
        // by Gson as the JSON body. The countdown starts in onResponse, so a request that ends in
        // onError leaves the button without one. It starts whatever code the reply carries.
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl+"/api/appinfo/getMsg")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .addHeader("deviceId",getAndroidId())
                .addHeader("type","android")
                .content(new Gson().toJson(new MessageBean(mobile,"msg","modify")))
                .build()
                .execute(new MessageCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // On failure only a log line is written here, so the user can tap getCode
                        // again at once.
                        Log.i("dlsll",e.toString());
                    }

                    @Override
                    public void onResponse(MessageBean response, int id) {
                        super.onResponse(response, id);
                        countDownTimerUtils.start();
                    }
                });
    }

    //验证验证码
    public void authCodeRequest(){
        // The typed code is read from authNum when the request is built, so an empty field is sent
        // as an empty string. The number and the "msg"/"modify" values match the earlier code
        // request.
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl+"/api/appinfo/validateMsg")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .addHeader("deviceId",getAndroidId())
                .addHeader("type","android")
                .content(new Gson().toJson(new AuthCodeBean(authNum.getText().toString(),mobile,"msg","modify")))
                .build()
                .execute(new AuthCodeCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(AuthCodeBean response, int id) {
                        super.onResponse(response, id);
                        // Only a validated code moves on. finish() removes this
                        // screen, so Back does not return to it.
                        if (response.getCode().equals("0")) {
                            Intent intent = new Intent(ModifyPhoneActivity.this, ConfirmPhoneActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }

    //获取androidId
    public String getAndroidId(){
        // Queried on every request rather than cached. Each call also overwrites the shared static
        // CommonValue.androidId with the value just read.
        String androidId = Settings.Secure.getString(ModifyPhoneActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("androidId",androidId);
        CommonValue.androidId=androidId;
        return androidId;
    }



}
