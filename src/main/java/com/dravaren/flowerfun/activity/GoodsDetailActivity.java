/*
 * Loads one product, chosen by the "productId" intent extra, from /api/product/getProductInfo. The
 * result fills two images and five text views. onCreate reads the token, binds views and
 * listeners, and then calls goodsDetail. The success callback stores the points value in qudouNum,
 * and the exchange button later forwards that value to WritePeopleInfoActivity together with
 * productId. Until a code-0 response arrives, qudouNum stays 0.0.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.bean.GoodsDetailBean;
import com.dravaren.flowerfun.callback.QuDouDetailCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.entity.GoodsDetailEntity;
import com.dravaren.flowerfun.util.StatusBarUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;

public class GoodsDetailActivity extends AppCompatActivity {
    private ImageView about_hlq_finish;
    private Button exchange;
    /**
     * Comes from the launching intent. When the extra is absent it is 0, and that 0 is still sent
     * to the server as the product id.
     */
    private int productId;
    SharedPreferences myPreference;
    String token;
    private ImageView zhutu;
    private ImageView shangpintu;
    /**
     * Set only by a code-0 response. It stays 0.0 otherwise, and the exchange button passes it on
     * in either case.
     */
    private double qudouNum;
    private TextView qudoushu;
    private TextView miaoshu;
    private TextView kucun;
    private TextView title;
    private TextView content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_detail);
        about_hlq_finish = findViewById(R.id.about_hlq_finish);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        //一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 或导致状态栏文字看不清
        //所以如果你是这种情况,请使用以下代码, 设置状态使用深色文字图标风格, 否则你可以选择性注释掉这个if内容
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
        myPreference = getSharedPreferences("getToken",MODE_PRIVATE);
        token = myPreference.getString("token","defaultToken");
        productId = getIntent().getIntExtra("productId", 0);
        zhutu = findViewById(R.id.zhutu);
        shangpintu = findViewById(R.id.shangpintu);
        exchange = findViewById(R.id.exchange);
        miaoshu = findViewById(R.id.miaoshu);
        qudoushu = findViewById(R.id.qudoushu);
        kucun = findViewById(R.id.kucun);
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);

        about_hlq_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The tap does not wait for or check the detail request. productId and the current
        // qudouNum are copied into the intent at the moment of the tap, so an early tap sends 0.0.
        exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(GoodsDetailActivity.this, WritePeopleInfoActivity.class);
                intent.putExtra("productId", productId);
                intent.putExtra("qudouNum", qudouNum);
                startActivity(intent);

            }
        });

        goodsDetail(productId);

    }

    /**
     * The productId parameter shadows the field of the same name. onCreate passes the field, so
     * both hold the same value here. The request body is the Gson form of
     * GoodsDetailBean(productId).
     */
    public void goodsDetail(int productId){
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl + "/api/product/getProductInfo")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("type", "android")
                .addHeader("deviceId", getAndroidId())
                .content(new Gson().toJson(new GoodsDetailBean(productId)))
                .build()
                .execute(new QuDouDetailCallback() {
                    @Override
                    public void onResponse(GoodsDetailEntity response, int id) {
                        super.onResponse(response, id);
                        // Only code 0 updates the screen. Other codes and errors leave the
                        // layout's initial content in place and qudouNum at 0.0.
                        if(response.getCode() == 0){
                            qudouNum = response.getResult().getPoints();
                            // The same product image URL is loaded into both zhutu and shangpintu.
                            Glide.with(GoodsDetailActivity.this).load(response.getResult().getProductImg()).into(zhutu);
                            Glide.with(GoodsDetailActivity.this).load(response.getResult().getProductImg()).into(shangpintu);
                            // The "" prefix turns each value into text through string
                            // concatenation. Without it, TextView.setText(int) would treat an int
                            // as a string resource id instead of showing the number.
                            qudoushu.setText( "" + response.getResult().getPoints());
                            miaoshu.setText("" + response.getResult().getProductName());
                            kucun.setText("库存:" + response.getResult().getStock());
                            title.setText("" + response.getResult().getProductName());
                            content.setText("" + response.getResult().getContent());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * Reads ANDROID_ID for the deviceId header and, as a side effect, overwrites the global
     * CommonValue.androidId.
     */
    public String getAndroidId() {
        String androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);//Settings,Secure,android_id
        Log.i("androidId", androidId);
        CommonValue.androidId = androidId;
        return androidId;
    }

}
