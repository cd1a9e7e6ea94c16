/*
 * Shows the list of push messages for the signed-in user. onCreate reads the saved token and sets
 * up the status bar. It then binds a vertical RecyclerView to an adapter that holds this
 * activity's list by reference, and calls getPushList once. That request posts the device's push
 * registration ID. Its callback either fills the shared list and calls notifyDataSetChanged, or
 * swaps in the empty-state image when the server returns no items.
 */
package com.dravaren.flowerfun.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.adapter.SystemInfoRecycleAdapter;
import com.dravaren.flowerfun.bean.JPUSHBean;
import com.dravaren.flowerfun.callback.HelpCenterCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.entity.HelpCenterEntity;
import com.dravaren.flowerfun.util.StatusBarUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

//推送消息页面
public class SystemInfoActivity extends AppCompatActivity{
    private ImageView help_back;
    private ImageView noMsg;
    String token;
    SharedPreferences myPreference;
    RecyclerView recyclerView;
    /**
     * Handed to the adapter as the same object, so addAll on it followed by notifyDataSetChanged
     * is how new rows reach the screen; assigning a new list here would leave the adapter showing
     * the old one.
     */
    private List<HelpCenterEntity.ResultBean> list = new ArrayList<>();
    private SystemInfoRecycleAdapter systemInfoRecycleAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.systeminfolist);
        myPreference = getSharedPreferences("getToken", Activity.MODE_PRIVATE);
        // Same preference file and key that the login screen writes after a successful login;
        // "defaultToken" is the fallback when nothing was saved, and it is then sent as-is in the
        // token header.
        token = myPreference.getString("token", "defaultToken");
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        //一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 很明显两者就冲突, 所以要要将状态栏文字图标设置成深色，增加对比度
        //实质上StatusBarUtil.setStatusBarDarkTheme设置的是沉浸成功与否的状态
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
        help_back=findViewById(R.id.help_back);
        help_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        noMsg=findViewById(R.id.noMsg);
        recyclerView=findViewById(R.id.recycler_view);
        systemInfoRecycleAdapter=new SystemInfoRecycleAdapter(this,list);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(systemInfoRecycleAdapter);
        getPushList();

    }

    public void getPushList(){
        // Logs the shared static, while the request body below uses the ID read from the push SDK
        // at call time, so the two values can differ.
        Log.i("registrationId",CommonValue.registrationId+"..");
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl+"/api/push/getPushList")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("type","android")
                .addHeader("deviceId", CommonValue.androidId)
                .addHeader("token",token)
                .content(new Gson().toJson(new JPUSHBean(JPushInterface.getRegistrationID(this),"04")))
                .build()
                .execute(new HelpCenterCallback() {
                    @Override
                    public void onResponse(HelpCenterEntity entity, int id) {
                        super.onResponse(entity, id);
                        // Any nonzero code leaves both views as the layout inflated them. An empty
                        // result shows noMsg and hides the list. Otherwise results are appended to
                        // list, which is still empty on the single call from onCreate, so 3
                        // results give exactly 3 rows.
                        if (entity.getCode()==0){
                            if (entity.getResult().size()==0){
                                noMsg.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }else {
                                noMsg.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                list.addAll(entity.getResult());
                                systemInfoRecycleAdapter.notifyDataSetChanged();
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Errors only reach the base callback, and the screen keeps its initial
                        // visibility.
                        super.onError(call, e, id);
                    }
                });
    }
}
