/*
 * Fetches entries from /api/newspaper/getNewspaper and shows them in a vertical RecyclerView whose
 * adapter holds the info list. huahuaPaper clears info before sending the request. Its success
 * callback appends the response and notifies the adapter, so each successful call leaves info
 * holding exactly the latest result. Each request carries the saved token, the device's ANDROID_ID
 * and the "android" type header.
 */
package com.dravaren.flowerfun.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.adapter.HuaHuaRecycleAdapter;
import com.dravaren.flowerfun.callback.HuaHuaPaperRecyclerCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.entity.HuaHuaPaperEntity;
import com.dravaren.flowerfun.util.StatusBarUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class HuaHuaPaperActivity extends AppCompatActivity {
    private RecyclerView recycler_view;
    SharedPreferences myPreference;
    String token;
    /**
     * Cleared at the start of every huahuaPaper call and refilled only by a code-0 response.
     */
    private List<HuaHuaPaperEntity.ResultBean> info = new ArrayList<>();
    HuaHuaRecycleAdapter huaHuaRecycleAdapter;
    private ImageView about_hlq_finish;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huahuapaper);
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
        recycler_view = findViewById(R.id.recycler_view);
        about_hlq_finish = findViewById(R.id.about_hlq_finish);
        about_hlq_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        huaHuaRecycleAdapter = new HuaHuaRecycleAdapter(this, info);
        //加载方式
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setAdapter(huaHuaRecycleAdapter);

        huahuaPaper();

    }

    public void huahuaPaper(){
        // The list is cleared before the request is sent rather than in the callback. If the
        // request fails or returns a non-zero code, info therefore stays empty.
        info.clear();
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl + "/api/newspaper/getNewspaper")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("type", "android")
                .addHeader("deviceId", getAndroidId())
                .content("")
                .build()
                .execute(new HuaHuaPaperRecyclerCallback() {
                    @Override
                    public void onResponse(HuaHuaPaperEntity response, int id) {
                        super.onResponse(response, id);
                        if (response.getCode() == 0) {
                            info.addAll(response.getResult());
                            huaHuaRecycleAdapter.notifyDataSetChanged();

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
