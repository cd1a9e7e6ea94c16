/*
 * Lists the entries returned by /api/helpCenter/getHelpCenters for the fixed type "01" in a
 * vertical RecyclerView. onCreate reads the token, gives the adapter the list field, and starts
 * getHelpContent. The success callback appends the results to that list and notifies the adapter.
 * The private getUedicts method posts a type to /api/uedict/getUedicts. On success it opens
 * CommonWebViewActivity, passing the returned content as the "url" extra and the type as the
 * "status" extra.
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
import android.view.View;
import android.widget.ImageView;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.adapter.HelpCenterRecycleAdapter;
import com.dravaren.flowerfun.bean.HelpCenterTypeBean;
import com.dravaren.flowerfun.bean.InviteRuleBean;
import com.dravaren.flowerfun.bean.Uedicts;
import com.dravaren.flowerfun.callback.HelpCenterCallback;
import com.dravaren.flowerfun.callback.InviteRuleCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.entity.HelpCenterEntity;
import com.dravaren.flowerfun.util.StatusBarUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class HelpActivity extends AppCompatActivity {
    private ImageView help_back;
    RecyclerView recyclerView;
    HelpCenterRecycleAdapter helpCenterRecycleAdapter;
    /**
     * Each successful getHelpContent response is appended to this list, and nothing in this class
     * clears it.
     */
    private List<HelpCenterEntity.ResultBean> list = new ArrayList<>();

    SharedPreferences myPreference;
    String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_help);
        myPreference = getSharedPreferences("getToken",MODE_PRIVATE);
        token = myPreference.getString("token","defaultToken");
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
        help_back = findViewById(R.id.help_back);
        help_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        // The adapter gets this list object itself, and the response callback fills it before
        // calling notifyDataSetChanged.
        helpCenterRecycleAdapter = new HelpCenterRecycleAdapter(HelpActivity.this, list);

        //加载方式
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // VERTICAL is already the default for LinearLayoutManager(Context), so setting it after
        // attaching the manager keeps the list vertical.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(helpCenterRecycleAdapter);

        getHelpContent();
    }

    /**
     * type is sent as the request body, as Uedicts(type), and on success it becomes the "status"
     * extra. It is final so that the anonymous callback can capture it.
     */
    private void getUedicts(String status, final String type){

        OkHttpUtils.postString()
                .url(CommonValue.baseUrl + "/api/uedict/getUedicts")
                .addHeader("token", token)
                .addHeader("deviceId", getAndroidId())
                .addHeader("type", "android")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new Uedicts(type)))
                .build()
                .execute(new InviteRuleCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i("TESTrEGISTER", e.toString());
                    }

                    @Override
                    public void onResponse(InviteRuleBean response, int id) {
                        super.onResponse(response, id);
                        Log.i("TESTrEGISTER", response.toString());
                        // Only code 0 starts the web view screen. The response's content field
                        // becomes the "url" extra.
                        if (response.getCode() == 0) {
                            Intent intent = new Intent(HelpActivity.this, CommonWebViewActivity.class);
                            intent.putExtra("url", response.getResult().getContent());
                            intent.putExtra("status", type);
                            startActivity(intent);
                        }
                    }
                });
    }

    public String getAndroidId() {
        String androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);//Settings,Secure,android_id
        Log.i("androidId", androidId);
        CommonValue.androidId = androidId;
        return androidId;
    }

    /**
     * Unlike the other requests in this document, this one sends CommonValue.androidId as deviceId
     * rather than calling getAndroidId. It therefore carries whatever value some activity's
     * getAndroidId stored most recently. Nothing in this class stores it before this call.
     */
    public void getHelpContent(){
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl + "/api/helpCenter/getHelpCenters")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("type", "android")
                .addHeader("deviceId", CommonValue.androidId)
                .addHeader("token", token)
                .content(new Gson().toJson(new HelpCenterTypeBean("01")))
                .build()
                .execute(new HelpCenterCallback() {
                    @Override
                    public void onResponse(HelpCenterEntity response, int id) {
                        super.onResponse(response, id);
                        // A non-zero code or a failed request leaves the list and the adapter
                        // unchanged.
                        if(response.getCode() == 0){
                            list.addAll(response.getResult());
                            helpCenterRecycleAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

}
