/*
 * Shows one red packet the user stole, together with an advertisement the user must stay on for
 * ten seconds before leaving. onCreate reads the target's name, amount and ids from the launching
 * Intent, then starts a countdown that keeps both the on-screen back image hidden and the hardware
 * back key blocked. It then fires two independent requests: getStealRedPacket fills the
 * steal-count label, and getStealRecord loads the ad, stores its click target in fields and fills
 * a ViewFlipper with steal records. The ad's click listener reads those fields, so it acts only
 * after that response has arrived.
 */
package com.dravaren.flowerfun.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.bean.StealRecordBean;
import com.dravaren.flowerfun.callback.StealRecordPacketCallback;
import com.dravaren.flowerfun.callback.UserStealRedDetailPacketCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.entity.StealRecordEntity;
import com.dravaren.flowerfun.entity.UserStealRedPacketDetailEntity;
import com.dravaren.flowerfun.util.StatusBarUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class RedPacketInfoActivity extends AppCompatActivity {
    SharedPreferences myPreference;
    String token;
    private String userId;
    private TextView second;
    private RelativeLayout record_flipper;
    /**
     * Posts an empty JSON body to the packet-detail endpoint with the same token, deviceId and
     * type headers as the other requests. Errors are only logged and leave how_thief unchanged.
     */
    private void getStealRedPacket(String userId, String userType) {
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl + "/api/redpacket/getUserRedpacketDetail")
                .addHeader("token", token)
                .addHeader("deviceId", getAndroidId())
                .addHeader("type", "android")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("")
                .build()
                .execute(new UserStealRedDetailPacketCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i("TESTrEGISTER", e.toString());
                    }

                    @Override
                    public void onResponse(UserStealRedPacketDetailEntity response, int id) {
                        super.onResponse(response, id);
                        Log.i("TESTrEGISTER", response.toString());
                        if (response.getCode()==0) {
                            // The steal count is total times minus remaining times, so 10 total
                            // and 7 remaining shows 已被3人偷取.
                            how_thief.setText("已被"+(response.getResult().getTotalTimes()-response.getResult().getRemainTimes())+"人偷取");
                        }
                    }
                });
    }
    private List<UserStealRedPacketDetailEntity.ResultBean.RedpacketDetailBean> list = new ArrayList<>();
    private ImageView adverTismentBack;
    private List<StealRecordEntity.ResultBean.StealRecordBean> stealRecordList = new ArrayList<>();
    private TextView userName;
    private TextView userAmount;
    private TextView how_thief;
    private ImageView adverTisment;
    private ViewFlipper viewFlipper;
    private String amount;
    private String user_Id;
    private String content;
    /**
     * type, content, businessId and adImage stay null until the response to getStealRecord sets
     * them, and the ad click listener branches on them.
     */
    private String type;
    private String adImage;
    private String userType;
    private String businessId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redpacketinfo);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        //一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 或导致状态栏文字看不清
        //所以如果你是这种情况,请使用以下代码, 设置状态使用深色文字图标风格, 否则你可以选择性注释掉这个if内容
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // userId is shown in the title and passed on to RedPacketRecordActivity, while user_Id is
        // what getStealRecord sends. Both come from the launching Intent, along with userType and
        // amount.
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        user_Id = intent.getStringExtra("user_Id");
        userType = intent.getStringExtra("userType");
        amount = intent.getStringExtra("amount");
        adverTismentBack = findViewById(R.id.adverTismentBack);
        adverTisment = findViewById(R.id.adverTisment);
        record_flipper=findViewById(R.id.record_flipper);
        viewFlipper=findViewById(R.id.view_flipper);

        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        token = myPreference.getString("token", "defaultToken");

        userName = findViewById(R.id.userName);
        userAmount = findViewById(R.id.userAmount);
        how_thief = findViewById(R.id.how_thief);
        second = findViewById(R.id.second);
        // The back image starts hidden, and only the countdown's onFinish reveals it.
        // dispatchKeyEvent uses that visibility to decide whether the back key may leave.
        adverTismentBack.setVisibility(View.GONE);
        // Compares against the four-letter text "null", which is what concatenating a null value
        // into a string produces. In that case the anonymous-user title is shown.
        if (userId.equals(null + "")) {
            userName.setText("偷取匿名用户的红包");
        } else {
            userName.setText("偷取" + userId + "的红包");
        }
        userAmount.setText("" + amount);
        record_flipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full record list and hands over the same userId and amount, so that
                // screen can repeat the title and amount.
                Intent intent1=new Intent(RedPacketInfoActivity.this,RedPacketRecordActivity.class);
                intent1.putExtra("userId",userId);
                intent1.putExtra("amount",amount);
                startActivity(intent1);
            }
        });
        adverTismentBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adverTisment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 01 opens a business detail page with the business id, the current city and
                // the ad image. Types 02, 03 and 04 open the advertisement page with the ad
                // content. Any other value, including null before the record response arrives,
                // does nothing.
                if ("02".equals(type)) {
                    Intent toAdverTisementActivity = new Intent(RedPacketInfoActivity.this, AdverTisementActivity.class);
                    toAdverTisementActivity.putExtra("content", content);
                    startActivity(toAdverTisementActivity);
                } else if ("01".equals(type)) {
                    Intent swapToBusiness = new Intent(RedPacketInfoActivity.this, BusinessDetailActivity.class);
                    swapToBusiness.putExtra("businessId", businessId +"");
                    swapToBusiness.putExtra("cityName", CommonValue.currentCity);
                    swapToBusiness.putExtra("shopPic", adImage);
                    startActivity(swapToBusiness);
                } else if ("03".equals(type) || "04".equals(type)) {
                    Intent toAdverTisementActivity = new Intent(RedPacketInfoActivity.this, AdverTisementActivity.class);
                    toAdverTisementActivity.putExtra("content", content);
                    startActivity(toAdverTisementActivity);
                }
            }
        });
        // Runs for ten seconds in one-second ticks, and integer division drops the fraction, so
        // 9400 ms left shows "9s". Each tick re-hides the back image. onFinish hides the seconds
        // label and shows the back image, which also unlocks the back key.
        new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                second.setText((millisUntilFinished / 1000) + "s");
                adverTismentBack.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                second.setVisibility(View.GONE);
                adverTismentBack.setVisibility(View.VISIBLE);
            }
        }.start();
        // The two requests are independent and may complete in either order; each touches
        // different views and fields.
        getStealRedPacket(userId,userType);
        getStealRecord(user_Id);

    }
    /**
     * Reads ANDROID_ID, logs it and stores it in the static CommonValue.androidId. It is called
     * once per request to fill the deviceId header.
     */
    public String getAndroidId() {
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("androidId", androidId);
        CommonValue.androidId = androidId;
        return androidId;
    }

    /**
     * The userId parameter shadows the field: onCreate passes user_Id here, while userType is read
     * from the field. The body carries the city code and coordinates from CommonValue together
     * with those two values.
     */
    private void getStealRecord(String userId) {
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl + "/api/redpacket/currentRedpacketStealRecord")
                .addHeader("token", token)
                .addHeader("deviceId", getAndroidId())
                .addHeader("type", "android")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new StealRecordBean(CommonValue.cityCode,
                        CommonValue.latitude, CommonValue.longitude,userId,userType)))
                .build()
                .execute(new StealRecordPacketCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i("TESTrEGISTER", e.toString());
                    }

                    @Override
                    public void onResponse(StealRecordEntity response, int id) {
                        super.onResponse(response, id);
                        Log.i("TESTrEGISTER", response.toString());
                        if (response.getCode() == 0) {
                            // The loop below walks all of stealRecordList, so it covers every record held so
                            // far, not only the ones just received.
                            stealRecordList.addAll(response.getResult().getStealRecord());
                            // On code 0 the ad image is loaded and the ad's fields are stored as
                            // strings. Concatenating with an empty string turns a null content or
                            // type into the text null, which matches no branch of the click
                            // listener.
                            Glide.with(RedPacketInfoActivity.this).load(response.getResult().getRedpacketAd().getAdImg()).into(adverTisment);
                            content = "" + response.getResult().getRedpacketAd().getContent();
                            type = "" + response.getResult().getRedpacketAd().getType();
                            if (response.getResult().getRedpacketAd().getBusinessId() != null) {
                                businessId = "" + response.getResult().getRedpacketAd().getBusinessId();
                            } else {
                                // If the response has no business id, a fixed fallback id is
                                // stored instead, so the 01 branch always has a value to send.
                                businessId = "12";
                            }
                            adImage = "" + response.getResult().getRedpacketAd().getAdImg();
                            for (int i = 0; i < stealRecordList.size(); i++) {
                                // Each record gets its own inflated page, with no parent given,
                                // and is appended to the flipper, which then cycles through the
                                // pages in order.
                                View convertView= LayoutInflater.from(RedPacketInfoActivity.this).inflate(R.layout.view_flipper_item,null);
                                TextView userName=convertView.findViewById(R.id.userName);
                                userName.setText(""+stealRecordList.get(i).getUserName());
                                TextView address=convertView.findViewById(R.id.address);
                                // The address text puts a fixed one-minute-ago prefix before the
                                // record's address.
                                address.setText("一分钟前在"+stealRecordList.get(i).getAdress());
                                TextView target_user_money=convertView.findViewById(R.id.target_user_mony);
                                // A record without a cover user name shows the anonymous-user
                                // wording before the amount, so an amount of 5 reads 偷到了匿名用户5元.
                                if (stealRecordList.get(i).getCoverUserName()!=null){
                                    target_user_money.setText("偷到了"+stealRecordList.get(i).getCoverUserName()+stealRecordList.get(i).getAmount()+"元");
                                }else{
                                    target_user_money.setText("偷到了匿名用户"+stealRecordList.get(i).getAmount()+"元");
                                }
                                CircleImageView circleImageView=convertView.findViewById(R.id.circleImageView);
                                Glide.with(RedPacketInfoActivity.this).load(stealRecordList.get(i).getHeadPicture()).into(circleImageView);
                                viewFlipper.addView(convertView);
                            }
                            viewFlipper.startFlipping();
                        }

                    }
                });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the back image is hidden, that is, during the countdown, each back-key event,
        // press and release alike, is consumed and answered with a toast. After that the key is
        // handled normally and closes the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (adverTismentBack.getVisibility() != View.VISIBLE) {
                //倒计时未结束时点击返回键不进行操作，toast提示一下，让用户点击右上角的返回键
                Toast.makeText(RedPacketInfoActivity.this, "10秒后可返回", Toast.LENGTH_LONG).show();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
