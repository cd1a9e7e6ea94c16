/*
 * Shows the entries returned by /api/userCoupon/getBusinessCouponList in a RecyclerView with a
 * fixed header and footer view. onCreate reads the saved token, gives the adapter the list field,
 * and then calls getBusinessCoupon once. The network callback appends the result to that same list
 * object and notifies the adapter. The request body depends on the global CommonValue.isChange
 * flag. Each request carries the token, the device's ANDROID_ID and a fixed "android" type header.
 * Two image buttons either open MyDiscountActivity or close the screen.
 */
package com.dravaren.flowerfun.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cncoderx.recyclerviewhelper.RecyclerViewHelper;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.adapter.GetQuanCenterAdapter;
import com.dravaren.flowerfun.bean.YouHuiQuanBean;
import com.dravaren.flowerfun.callback.BusinessCouponCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.entity.LingQuanEntity;
import com.dravaren.flowerfun.util.StatusBarUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class GetQuanCenterActivity extends AppCompatActivity {
    private RecyclerView recycler_view;
    /**
     * Only the network callback fills this list, and each successful response is appended rather
     * than replacing what is there. Calling getBusinessCoupon a second time would therefore add
     * the same rows again.
     */
    private List<LingQuanEntity.ResultBean> list = new ArrayList<>();
    GetQuanCenterAdapter getQuanCenterAdapter;
    SharedPreferences myPreference;
    String token;
    private ImageView about_hlq_finish;
    private ImageView my_coupon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getquancenter);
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
        // If no token was ever saved, "defaultToken" is sent as the token header, as after a logout.
        myPreference = getSharedPreferences("getToken",MODE_PRIVATE);
        token = myPreference.getString("token","defaultToken");
        recycler_view = findViewById(R.id.recycler_view);
        about_hlq_finish = findViewById(R.id.about_hlq_finish);
        my_coupon = findViewById(R.id.my_coupon);

        recycler_view.setLayoutManager(new LinearLayoutManager(this));

        // Both views are inflated with the RecyclerView as parent and attachToRoot set to false.
        // Their layout params come from the list, and RecyclerViewHelper, not the inflater, adds
        // them.
        View headView = LayoutInflater.from(this).inflate(R.layout.quan_center_headview, recycler_view,false);
        View footView = LayoutInflater.from(this).inflate(R.layout.quan_center_footview, recycler_view,false);
        // The token is read from preferences only once, above. This adapter and every request from
        // this screen use that value for the activity's whole life.
        getQuanCenterAdapter = new GetQuanCenterAdapter(this, list, token, getAndroidId());
        RecyclerViewHelper.setAdapter(recycler_view, getQuanCenterAdapter);
        RecyclerViewHelper.addHeaderView(recycler_view, headView);
        RecyclerViewHelper.addFooterView(recycler_view, footView);

        // This runs after getQuanCenterAdapter is assigned, because the response callback
        // dereferences that field to call notifyDataSetChanged.
        getBusinessCoupon();

        my_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GetQuanCenterActivity.this, MyDiscountActivity.class);
                startActivity(intent);
            }
        });

        about_hlq_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    /**
     * Both branches post the JSON form of a YouHuiQuanBean and differ only in its first
     * constructor argument. When CommonValue.isChange is false, that argument is an empty string.
     * When it is true, it is CommonValue.currentCity. Latitude and longitude are read from
     * CommonValue at call time in both cases, so the request uses whatever values those globals
     * hold at that moment.
     */
    public void getBusinessCoupon(){
        if(!CommonValue.isChange){
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/userCoupon/getBusinessCouponList")
                    .addHeader("token", token)
                    .addHeader("deviceId", getAndroidId())
                    .addHeader("type", "android")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(new Gson().toJson(new YouHuiQuanBean("", CommonValue.latitude, CommonValue.longitude)))
                    .build()
                    .execute(new BusinessCouponCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed request is only logged. The list and the adapter stay as
                            // they were, so the screen keeps showing just the header and footer if
                            // nothing was loaded before.
                            super.onError(call, e, id);
                            Log.i("TESTrEGISTER", e.toString());
                        }

                        @Override
                        public void onResponse(LingQuanEntity response, int id) {
                            super.onResponse(response, id);
                            Log.i("TESTrEGISTER", response.toString());
                            // Only code 0 changes the list. Any other code is logged above and
                            // otherwise ignored.
                            if (response.getCode() == 0) {

                                list.addAll(response.getResult());

                                getQuanCenterAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        } else {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/userCoupon/getBusinessCouponList")
                    .addHeader("token", token)
                    .addHeader("deviceId", getAndroidId())
                    .addHeader("type", "android")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(new Gson().toJson(new YouHuiQuanBean(CommonValue.currentCity, CommonValue.latitude, CommonValue.longitude)))
                    .build()
                    .execute(new BusinessCouponCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            Log.i("TESTrEGISTER", e.toString());
                        }

                        @Override
                        public void onResponse(LingQuanEntity response, int id) {
                            super.onResponse(response, id);
                            Log.i("TESTrEGISTER", response.toString());
                            if (response.getCode() == 0) {

                                list.addAll(response.getResult());

                                getQuanCenterAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }

    }

    /**
     * Reads Settings.Secure.ANDROID_ID on every call and also writes it to the global
     * CommonValue.androidId. HelpActivity.getHelpContent sends that global as its deviceId header
     * instead of calling its own getAndroidId, so it depends on this side effect.
     */
    public String getAndroidId() {
        String androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);//Settings,Secure,android_id
        Log.i("androidId", androidId);
        CommonValue.androidId = androidId;
        return androidId;
    }
}
