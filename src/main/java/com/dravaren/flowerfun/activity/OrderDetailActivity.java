/*
 * Fetches the user's whole order list with a POST that sends the stored token and the device id as
 * headers. It then scans the list for the order whose id matches the "orderId" extra and writes
 * that order into one TextView. The request starts last in onCreate, after order_info is found,
 * because the callback writes into it. No match, or an empty list, gives a not-found message. A
 * non-zero code or a network error leaves the text as it was.
 */
package com.dravaren.flowerfun.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.bean.ConsumerRecordBean;
import com.dravaren.flowerfun.callback.ConsumerRecordCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.util.StatusBarUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Shows the order of the "orderId" extra, found in the user's order list.
 */
public class OrderDetailActivity extends AppCompatActivity {
    SharedPreferences myPreference;
    String token;
    String orderId;
    private ImageView about_hlq_finish;
    private TextView order_info;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        // Without a stored token, the literal "defaultToken" is sent in the header.
        token = myPreference.getString("token", "defaultToken");
        orderId = getIntent().getStringExtra("orderId");
        order_info = findViewById(R.id.order_info);
        about_hlq_finish = findViewById(R.id.about_hlq_finish);
        about_hlq_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getRecord();
    }

    /**
     * The body is empty, so the request carries no order id; filtering by orderId happens on the
     * client in onResponse.
     */
    private void getRecord() {
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl + "/api/order/getUserOrderList")
                .addHeader("token", token)
                .addHeader("deviceId", getAndroidId())
                .addHeader("type", "android")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("")
                .build()
                .execute(new ConsumerRecordCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Errors are only logged, and order_info keeps whatever text it had.
                        Log.i("TESTrEGISTER", e.toString());
                    }

                    @Override
                    public void onResponse(ConsumerRecordBean response, int id) {
                        super.onResponse(response, id);
                        // A non-zero code returns early, leaving the text untouched rather than
                        // showing the not-found message.
                        if (response.getCode() != 0) {
                            return;
                        }
                        for (ConsumerRecordBean.ResultBean order : response.getResult()) {
                            // The int id is turned into a string to compare with the extra: id 42
                            // becomes "42" and matches the extra "42". A missing extra (null)
                            // never matches.
                            if ((order.getOrderId() + "").equals(orderId)) {
                                // Pay way as in the order list: "WX" is 微信, anything else 支付宝.
                                order_info.setText("商家：" + order.getBusinessName()
                                        + "\n时间：" + order.getPayTime()
                                        + "\n支付方式：" + ("WX".equals(order.getPayWay()) ? "微信" : "支付宝")
                                        + "\n金额：¥" + order.getPayAmount());
                                // The first match wins, and later orders with the same id are not
                                // looked at.
                                return;
                            }
                        }
                        order_info.setText("未找到该订单");
                    }
                });
    }

    /**
     * Reads ANDROID_ID on each call and, as a side effect, also stores it in the shared static
     * CommonValue.androidId.
     */
    public String getAndroidId() {
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("androidId", androidId);
        CommonValue.androidId = androidId;
        return androidId;
    }
}
