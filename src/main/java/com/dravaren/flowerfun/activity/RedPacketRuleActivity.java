/*
 * Fetches the red-packet rules from the server and shows them as four titled sections. onCreate
 * reads the saved token, styles the status bar, binds the views and then calls getRedPacketRule.
 * That method posts a JSON request whose headers include the token and the device ID from
 * getAndroidId. On success its callback puts the title and HTML body of result entries 0 to 3 into
 * the matching text and web views, with each body first wrapped by getHtmlData.
 */
package com.dravaren.flowerfun.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.bean.RedPacketBean;
import com.dravaren.flowerfun.callback.RedPacketIntroduceCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.entity.RedPacketIntroduceEntity;
import com.dravaren.flowerfun.util.StatusBarUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;

public class RedPacketRuleActivity extends AppCompatActivity {

    private ImageView about_hlq_finish;
    private WebView web1;
    private WebView web2;
    private WebView web3;
    private WebView web4;
    /**
     * The four titles pair by position with web1 to web4: what with entry 0, how with 1, fobbiden
     * with 2 and zenme with 3.
     */
    private TextView what;
    private TextView how;
    private TextView fobbiden;
    private TextView zenme;

    String token;
    SharedPreferences myPreference;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redpacket_introduce);
        myPreference = getSharedPreferences("getToken",MODE_PRIVATE);
        // The token is "defaultToken" when none was saved, as after a logout; it is still sent as the request header.
        token = myPreference.getString("token","defaultToken");
        StatusBarUtil.setRootViewFitsSystemWindows(this,true);
        StatusBarUtil.setTranslucentStatus(this);
        // When dark status-bar icons cannot be set, the bar gets a semi-transparent black colour
        // (alpha 0x55) instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {

            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
        what = findViewById(R.id.what);
        how = findViewById(R.id.how);
        fobbiden = findViewById(R.id.fobidden);
        zenme = findViewById(R.id.zenme);
        web1 = findViewById(R.id.web1);
        web2 = findViewById(R.id.web2);
        web3 = findViewById(R.id.web3);
        web4 = findViewById(R.id.web4);
        about_hlq_finish = findViewById(R.id.about_hlq_finish);
        about_hlq_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request is started only after every view is bound, because the response callback
        // writes straight into these fields.
        getRedPacketRule();

    }

    /**
     * 获取红包使用规则
     */
    private void getRedPacketRule() {
        // The JSON body holds only the latitude and longitude currently held in CommonValue,
        // packed into a RedPacketBean.
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl + "/api/appRedpacketintroduce/getIntroduce")
                .addHeader("token", token)
                .addHeader("deviceId", getAndroidId())
                .addHeader("type", "android")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new RedPacketBean(CommonValue.latitude, CommonValue.longitude)))
                .build()
                .execute(new RedPacketIntroduceCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is only logged, so the titles and pages keep whatever the
                        // layout shows by default.
                        super.onError(call, e, id);
                        Log.i("TESTrEGISTER",e.toString());
                    }

                    @Override
                    public void onResponse(RedPacketIntroduceEntity response, int id) {
                        super.onResponse(response, id);
                        Log.i("TESTrEGISTER",response.toString());
                        // Nothing is filled unless the code is 0. The result list must then hold
                        // at least four entries, since indexes 0 to 3 are read directly.
                        if (response.getCode() == 0) {
                                what.setText(response.getResult().get(0).getTitle());
                                how.setText(response.getResult().get(1).getTitle());
                                fobbiden.setText(response.getResult().get(2).getTitle());
                                zenme.setText(response.getResult().get(3).getTitle());
                                // The base URL is null, so the wrapped HTML is loaded as a
                                // standalone string, read as UTF-8.
                                web1.loadDataWithBaseURL(null, getHtmlData(response.getResult().get(0).getContent()), "text/html", "utf-8", null);
                                web2.loadDataWithBaseURL(null, getHtmlData(response.getResult().get(1).getContent()), "text/html", "utf-8", null);
                                web3.loadDataWithBaseURL(null, getHtmlData(response.getResult().get(2).getContent()), "text/html", "utf-8", null);
                                web4.loadDataWithBaseURL(null, getHtmlData(response.getResult().get(3).getContent()), "text/html", "utf-8", null);
                        }
                    }
                });
    }

    /**
     * 获取ANDROID_ID
     *
     * @return
     */
    public String getAndroidId() {
        // Besides returning the ID, this stores it in CommonValue.androidId, and it runs each time
        // a request is built.
        String ANDRIOD_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("androidId", ANDRIOD_ID);
        CommonValue.androidId = ANDRIOD_ID;
        return ANDRIOD_ID;
    }

    /**
     * 美化显示网页
     *
     * @param bodyHTML 网页
     * @return
     */
    private String getHtmlData(String bodyHTML) {
        // The viewport tag sizes the page to the device width and turns off zooming. The img rule
        // shrinks wide images to fit and keeps their proportions. For example, a 1200px-wide image
        // in a 360px-wide view shows 360px wide with its height scaled to match.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>";
        // The server HTML is placed unchanged between the opening and closing tags.
        return head + bodyHTML + "</body></html>";
    }
}
