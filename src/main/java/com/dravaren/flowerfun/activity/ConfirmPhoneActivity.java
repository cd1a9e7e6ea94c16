/*
 * Changes the user's phone number in three network steps. Pressing getCode asks the server to send
 * a code to the typed number and starts a countdown on that button. Pressing confirm sends the
 * typed code and number for checking, and only a check answered with code "0" leads to posting the
 * new number to the user update endpoint. A code 0 answer from that last call stores the number
 * under "mobile" in the "getToken" preferences and closes the screen. Every call carries the saved
 * token, device id and platform type as headers.
 */
package com.dravaren.flowerfun.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.bean.AuthCodeBean;
import com.dravaren.flowerfun.bean.MessageBean;
import com.dravaren.flowerfun.bean.NickNameBean;
import com.dravaren.flowerfun.callback.AuthCodeCallback;
import com.dravaren.flowerfun.callback.MessageCallback;
import com.dravaren.flowerfun.callback.NickNameCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.entity.NickNameEntity;
import com.dravaren.flowerfun.util.CountDownTimerUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;

public class ConfirmPhoneActivity extends AppCompatActivity {
    private EditText myPhone;
    private Button confirm_btn, getCode;
    private EditText testNum;
    String token;
    private CountDownTimerUtils countDownTimerUtils;
    SharedPreferences myPreference;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_modify);
        myPhone = findViewById(R.id.myPhone);
        getCode = findViewById(R.id.getCode);
        testNum = findViewById(R.id.testNum);
        confirm_btn = findViewById(R.id.confirm_btn);
        // Bound to the getCode button with a total of 60000 ms and a 1000 ms interval; it is
        // started only from the send-code reply.
        countDownTimerUtils = new CountDownTimerUtils(getCode, 60000L, 1000L);
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        // The token comes from the same "getToken" preferences as the other screens. It is
        // "defaultToken", as after a logout, if none was saved.
        token = myPreference.getString("token", "defaultToken");

        // The phone field is sent as typed, with no check, so an empty field sends an empty
        // string.
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCodeRequest();
            }
        });

        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authCodeRequest();
            }
        });
    }

    /**
     * Reads Settings.Secure.ANDROID_ID, logs it, stores it in CommonValue.androidId and returns it
     * for the deviceId header.
     */
    public String getAndroidId() {

        String androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("androidId", androidId);
        CommonValue.androidId = androidId;
        return androidId;
    }

    //获取验证码
    public void getCodeRequest() {
        // The body holds the number with "msg" and "modify"; authCodeRequest sends the same two
        // values with the check.
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl + "/api/appinfo/getMsg")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("deviceId", getAndroidId())
                .addHeader("type", "android")
                .content(new Gson().toJson(new MessageBean(myPhone.getText().toString(), "msg", "modify")))
                .build()
                .execute(new MessageCallback() {
                    @Override
                    public void onResponse(MessageBean response, int id) {
                        super.onResponse(response, id);
                        // The countdown starts on any parsed reply, whatever its code; a transport
                        // error goes to onError and never starts it.
                        countDownTimerUtils.start();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i("dlsll", e.toString());
                    }
                });
    }

    //手机验证
    public void authCodeRequest() {
        // The update call is built only inside this callback, so it never runs without a passing
        // check.
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl + "/api/appinfo/validateMsg")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("deviceId", getAndroidId())
                .addHeader("type", "android")
                .content(new Gson().toJson(new AuthCodeBean(testNum.getText().toString(), myPhone.getText().toString(), "msg", "modify")))
                .build()
                .execute(new AuthCodeCallback() {
                    @Override
                    public void onResponse(AuthCodeBean response, int id) {
                        super.onResponse(response, id);
                        // This reply's code is compared as a string, while the update reply below
                        // compares an int.
                        if (response.getCode().equals("0")) {
                            //验证成功
                            OkHttpUtils.postString()
                                    .url(CommonValue.baseUrl + "/api/user/updateUserPhone")
                                    .addHeader("token", token)
                                    .addHeader("deviceId", getAndroidId())
                                    .addHeader("type", "android")
                                    .content(new Gson().toJson(new NickNameEntity(myPhone.getText().toString(), token)))
                                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                    .build()
                                    .execute(new NickNameCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            super.onError(call, e, id);
                                            Log.i("TESTrEGISTER", e.toString());
                                        }

                                        @Override
                                        public void onResponse(NickNameBean response, int id) {
                                            super.onResponse(response, id);
                                            Log.i("TESTrEGISTER", response.toString());
                                            if (response.getCode() == 0) {
                                                // commit() writes synchronously before finish(), so
                                                // "mobile" is stored when the screen closes; any
                                                // other code leaves the screen open and stores
                                                // nothing.
                                                myPreference.edit().putString("mobile", myPhone.getText().toString()).commit();
                                                finish();
                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed check request changes nothing on screen, so confirm can be
                        // pressed again.
                        super.onError(call, e, id);
                    }
                });
    }
}
