/*
 * Settings screen for the app: its back button closes the screen, it shows the app's cache size
 * and clears it, it logs out, and it opens an introduction page. The token is read from the
 * "getToken" preferences in onCreate. The editor for the same preferences is used by loginOut,
 * which overwrites the token and restarts the task at WxOpenIdLoginActivity. getUedicts posts a
 * request carrying the token and device id. On a successful reply it opens
 * HelpCenterWebViewActivity with the URL the server returned.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.bean.InviteRuleBean;
import com.dravaren.flowerfun.bean.Uedicts;
import com.dravaren.flowerfun.callback.InviteRuleCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.util.DataCleanManager;
import com.dravaren.flowerfun.util.StatusBarUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 关于 部分
 */

public class AboutHLQActivity extends AppCompatActivity {

    private ImageView about_hlq_finish;

    SharedPreferences.Editor editor;
    SharedPreferences myPreference;
    private Button login_out;
    private RelativeLayout introduction;
    String token;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about_hlq);

//        根布局适配系统窗口
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
//        透明状态栏
        StatusBarUtil.setTranslucentStatus(this);
        // setStatusBarDarkTheme returns false when it cannot switch the status bar to dark icons.
        // In that case the bar gets a translucent black color instead (alpha 0x55 out of 0xFF).
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }


        about_hlq_finish = findViewById(R.id.about_hlq_finish);
        // 读取Token
        myPreference = getSharedPreferences("getToken",MODE_PRIVATE);
         // The token is read once, when the activity is created. It is "defaultToken" if never stored, and
         // every request from this screen sends this value.
         token = myPreference.getString("token", "defaultToken");

        login_out = findViewById(R.id.login_out);
        introduction = findViewById(R.id.introduction);
        // 退出登录设置监听
        login_out.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                loginOut();
            }
        });

        // The editor is created after the logout listener is attached. This still works because
        // clicks are only delivered after onCreate returns, so loginOut always finds editor set.
        editor = myPreference.edit();
        about_hlq_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         * 清除数据缓存对象
         */
        clearcache = findViewById(R.id.clearcache);
        datacache = findViewById(R.id.datacache);
        // Computing the cache size can throw. If it does, the label keeps the text from the
        // layout.
        try {
            datacache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        clearcache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataCleanManager.clearAllCache(AboutHLQActivity.this);
                try {
                    // The size is computed again after clearing, so the label shows whatever cache
                    // remains rather than assuming zero.
                    datacache.setText(DataCleanManager.getTotalCacheSize(AboutHLQActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        introduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "01" is sent as the request type and is also handed to the web view screen as
                // its "status" extra.
                getUedicts("01");

            }
        });


    }

    private void loginOut() {

        // Logout overwrites the token with the placeholder "defaultToken" instead of removing the
        // key, so later reads of "token" get that string, not null. commit() writes synchronously,
        // so the value is stored before WxOpenIdLoginActivity starts.
        editor.putString("token","defaultToken");
        editor.commit();
        Intent intent = new Intent(AboutHLQActivity.this,WxOpenIdLoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task. Pressing
        // back on the login screen therefore cannot return to screens that used the old token.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();

    }
    private RelativeLayout clearcache;
    private TextView datacache;
    /**
     * Sends an asynchronous JSON POST whose body is Gson's serialization of Uedicts(type). Its
     * headers are the token cached in onCreate, the Android ID and the platform name "android".
     * Results arrive in the callback, not as a return value.
     */
    private void getUedicts(final String type) {
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl+"/api/uedict/getUedicts")
                .addHeader("token", token)
                .addHeader("deviceId",getAndroidId())
                .addHeader("type","android")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new Uedicts(type)))
                .build()
                .execute(new InviteRuleCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i("TESTrEGISTER",e.toString());
                    }

                    @Override
                    public void onResponse(InviteRuleBean response, int id) {
                        super.onResponse(response, id);
                        Log.i("TESTrEGISTER",response.toString());
                        // Only code 0 opens the web view, using the returned content as its "url"
                        // extra. Any other code, like a network error, is only logged.
                        if (response.getCode()==0){
                            Intent intent = new Intent(AboutHLQActivity.this,HelpCenterWebViewActivity.class);
                            intent.putExtra("url",response.getResult().getContent());
                            intent.putExtra("status",type);
                            startActivity(intent);
                        }

                    }
                });
    }
    /**
     * 获取androidID
     * @return
     */
    public String getAndroidId(){
        // Besides returning the Android ID, this stores it in CommonValue.androidId. Every request
        // from this screen refreshes that shared value.
        String androidId= Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.i("androidId",androidId);
        CommonValue.androidId =androidId;
        return androidId ;
    }
}
