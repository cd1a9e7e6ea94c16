/*
 * Shows the businesses the user has collected in a vertical RecyclerView, with an image in place
 * of the list when there are none. onCreate reads the token and gives the adapter the activity's
 * own list. It then makes one JSON POST carrying the current shared latitude and longitude. On a
 * reply code of 0, an empty result swaps the list for the no_business image; otherwise the result
 * fills the list and the adapter is refreshed. Other codes and errors leave the screen as it was.
 */
package com.dravaren.flowerfun.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.adapter.MyCollectRecycleAdapter;
import com.dravaren.flowerfun.bean.CollectBusinessInfo;
import com.dravaren.flowerfun.callback.MyCollectCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.entity.CollectBusinessEntity;
import com.dravaren.flowerfun.util.StatusBarUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class MyCollectActivity extends AppCompatActivity {
    SharedPreferences myPreference;
    String token;
    MyCollectRecycleAdapter myCollectRecycleAdapter ;
    private ImageView help_back,no_business;
    private List<CollectBusinessEntity.ResultBean> list = new ArrayList<>();
    RecyclerView recyclerView ;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_collect);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // When setStatusBarDarkTheme returns false, a fixed colour is used instead: 0x55000000 is
        // ARGB black at alpha 0x55, about 33 percent opaque.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        token=myPreference.getString("token","defaultToken");
        // The adapter gets the list before any data arrives. Rows appear later by adding to list
        // and calling notifyDataSetChanged.
        myCollectRecycleAdapter= new MyCollectRecycleAdapter(this,list);
        recyclerView = findViewById(R.id.recycler_view);
        help_back = findViewById(R.id.help_back);
        no_business = findViewById(R.id.no_business);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setAdapter(myCollectRecycleAdapter);
        help_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myCollectBusiness();
    }
    public void myCollectBusiness(){
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl+"/api/userCollect/getUserCollect")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .addHeader("type","android")
                .addHeader("deviceId",getAndroidId())
                .content(new Gson().toJson(new CollectBusinessInfo(CommonValue.latitude,CommonValue.longitude)))
                .build()
                .execute(new MyCollectCallback(){
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(CollectBusinessEntity response, int id) {
                        super.onResponse(response, id);
                        if (response.getCode()==0){
                            if (response.getResult().size()==0){
                                recyclerView.setVisibility(View.GONE);
                                no_business.setVisibility(View.VISIBLE);
                            }else{
                                recyclerView.setVisibility(View.VISIBLE);
                                no_business.setVisibility(View.GONE);
                                // list starts empty and this request runs once per onCreate, so
                                // after addAll it holds exactly the server's result: 3 entries
                                // give 3 rows. A second call would append rather than replace.
                                list.addAll(response.getResult());
                                myCollectRecycleAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }
    //获取androidId
    public String getAndroidId(){
        // Each call re-reads ANDROID_ID and overwrites CommonValue.androidId with it.
        String androidId = Settings.Secure.getString(MyCollectActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("androidId",androidId);
        CommonValue.androidId=androidId;
        return androidId;
    }
}
