/*
 * Shows the user's coupons that are still valid, with a link to the expired ones. onCreate reads
 * the token and attaches a vertical RecyclerView with default item animations to an adapter over
 * the activity's list. It then posts one request with the JSON media type, an empty body and the
 * token, deviceId and type headers. On a reply code of 0, an empty result shows the no_coupon
 * image instead of the list; otherwise the result is added to the list and the adapter refreshed.
 * Errors and other codes are only logged.
 */
package com.dravaren.flowerfun.activity;

import android.content.Intent;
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
import android.widget.TextView;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.adapter.DiscountRecycleAdapter;
import com.dravaren.flowerfun.bean.CouponBean;
import com.dravaren.flowerfun.callback.CouponCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.util.StatusBarUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class MyDiscountActivity extends AppCompatActivity {
    List<CouponBean.ResultBean> list = new ArrayList<>();
    private ImageView no_coupon,discount_finish;
    private DiscountRecycleAdapter discountRecycleAdapter;
    private RecyclerView discount_recyclerview;
    private TextView see_overtime_coupon;

    SharedPreferences myPreference;

    String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_discount);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        // Falls back to "defaultToken" when no token is stored, and that string is still sent as
        // the token header.
        token=myPreference.getString("token","defaultToken");
        discount_recyclerview = findViewById(R.id.discount_recyclerview);

        discountRecycleAdapter = new DiscountRecycleAdapter(this,list);
        discount_finish = findViewById(R.id.discount_finish);
        see_overtime_coupon = findViewById(R.id.see_overtime_coupon);
        no_coupon = findViewById(R.id.no_coupon);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        discount_recyclerview.setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        discount_recyclerview.setAdapter(discountRecycleAdapter);

        // 设置添加或删除item时的动画，这里使用默认动画
        discount_recyclerview.setItemAnimator(new DefaultItemAnimator());

        discount_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        see_overtime_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expired coupons load in their own activity from a separate endpoint. This screen
                // stays underneath, so Back shows it unchanged, without a reload.
                Intent intent = new Intent(MyDiscountActivity.this,MyOverTimeDiscountActivity.class);
                startActivity(intent);
            }
        });
        getValidCoupon();

    }

    //用户未过期的优惠券
    public void getValidCoupon(){
        // Returns only the unexpired coupons; the expired ones come from getUserNoValidCouponList
        // in MyOverTimeDiscountActivity. Only the headers identify the user in this request.
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl+"/api/userCoupon/getUserValidCouponList")
                .addHeader("token",token)
                .addHeader("deviceId",getAndroidId())
                .addHeader("type","android")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("")
                .build()
                .execute(new CouponCallback(

                ) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i("TESTrEGISTER",e.toString());
                    }
                    @Override
                    public void onResponse(CouponBean response, int id) {
                        super.onResponse(response, id);
                        // The whole reply is logged before its code is checked, so a non-zero code
                        // shows up in the log even though nothing changes on screen.
                        Log.i("TESTrEGISTER",response.toString());

                        if (response.getCode()==0){
                            if (response.getResult().size()==0){
                                no_coupon.setVisibility(View.VISIBLE);
                                discount_recyclerview.setVisibility(View.GONE);
                            }else{
                                no_coupon.setVisibility(View.GONE);
                                discount_recyclerview.setVisibility(View.VISIBLE);
                                // The list starts empty and is filled once per onCreate, so after
                                // addAll it matches the reply: 4 coupons become 4 rows. A later
                                // call would add to them.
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
        String androidId = Settings.Secure.getString(MyDiscountActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("androidId",androidId);
        CommonValue.androidId=androidId;
        return androidId;
    }
}
