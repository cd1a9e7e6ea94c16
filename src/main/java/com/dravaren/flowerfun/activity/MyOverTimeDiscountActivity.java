/*
 * Shows the user's expired coupons in a vertical RecyclerView, with the no_coupon image in its
 * place when there are none. It follows the valid-coupon screen step for step but uses its own
 * layout, adapter, bean and callback types and the getUserNoValidCouponList endpoint. onCreate
 * reads the token, gives the adapter the activity's list and sends one POST with an empty body. A
 * reply code of 0 then decides between showing the empty image and filling the list. Every reply
 * and every error is written to the log.
 */
package com.dravaren.flowerfun.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.adapter.OverTimeDiscountRecycleAdapter;
import com.dravaren.flowerfun.bean.OverTimeCouponBean;
import com.dravaren.flowerfun.callback.OverTimeCouponCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.util.StatusBarUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class MyOverTimeDiscountActivity extends AppCompatActivity {
    private ImageView no_coupon;
    private OverTimeDiscountRecycleAdapter discountRecycleAdapter;
    private RecyclerView discount_recyclerview;
    private ImageView discount_finish;
    private List<OverTimeCouponBean.ResultBean> list = new ArrayList<>();
    SharedPreferences myPreference;
    String token;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_discount_overtime);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        // Read once; when nothing is stored the literal "defaultToken" is sent as the header.
        token=myPreference.getString("token","defaultToken");
        discount_recyclerview = findViewById(R.id.discount_recyclerview);
        discountRecycleAdapter = new OverTimeDiscountRecycleAdapter(this,list);
        discount_finish = findViewById(R.id.discount_finish);
        no_coupon = findViewById(R.id.no_coupon);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        discount_recyclerview.setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        discount_recyclerview.setAdapter(discountRecycleAdapter);
        // 设置添加或删除item时的动画，这里使用默认动画
        discount_recyclerview.setItemAnimator(new DefaultItemAnimator());
        // When this screen was opened from MyDiscountActivity, finish returns to that screen as it
        // was left.
        discount_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs once per creation, so the list is not refreshed while the screen stays open.
        getInValidCoupon();
    }
    //用户已过期的优惠券
    public void getInValidCoupon(){
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl+"/api/userCoupon/getUserNoValidCouponList")
                .addHeader("token",token)
                .addHeader("deviceId",getAndroidId())
                .addHeader("type","android")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("")
                .build()
                .execute(new OverTimeCouponCallback(

                ) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i("TESTrEGISTER",e.toString());
                    }
                    @Override
                    public void onResponse(OverTimeCouponBean response, int id) {
                        super.onResponse(response, id);
                        // Logged for every reply before the code check, so a non-zero reply leaves
                        // only this log line and no change on screen.
                        Log.i("TESTrEGISTER",response.toString());
                        if (response.getCode()==0){
                            if (response.getResult().size()==0){
                                no_coupon.setVisibility(View.VISIBLE);
                                discount_recyclerview.setVisibility(View.GONE);
                            }else{
                                no_coupon.setVisibility(View.GONE);
                                discount_recyclerview.setVisibility(View.VISIBLE);
                                // The list is empty before this first load, so it ends up matching
                                // the reply: 5 expired coupons give 5 rows. A second call would
                                // append rather than replace.
                                list.addAll(response.getResult());
                                discountRecycleAdapter.notifyDataSetChanged();
                            }

                        }
                    }
                });
    }

    //获取androidId
    public String getAndroidId(){
        // Each call re-reads ANDROID_ID, logs it and overwrites the shared CommonValue.androidId.
        String androidId = Settings.Secure.getString(MyOverTimeDiscountActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("androidId",androidId);
        CommonValue.androidId=androidId;
        return androidId;
    }
}
