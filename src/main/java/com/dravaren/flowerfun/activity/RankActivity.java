/*
 * Shows a vertically scrolling ranking list fetched from the server, and repeats the first-ranked
 * entry in a header with its avatar, amount and name. onCreate reads the stored token, finds the
 * views, wires the close button, and attaches an adapter over the list field. Only then does it
 * call getRedPacketList, whose response appends results to that same list and tells the adapter to
 * redraw. Each request carries the token, the device's Android ID from getAndroidId and a fixed
 * platform header.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.adapter.RankRecycleAdapter;
import com.dravaren.flowerfun.bean.RankBean;
import com.dravaren.flowerfun.callback.RankBeanCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.util.StatusBarUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class RankActivity extends AppCompatActivity {
    SharedPreferences myPreference;
    RecyclerView recyclerView;
    RankRecycleAdapter rankRecycleAdapter;
    String token;
    private ImageView about_hlq_finish;
    /**
     * Backing list shared by reference with rankRecycleAdapter. It only grows, through addAll in
     * the response handler, and the adapter sees the change once notifyDataSetChanged runs.
     */
    private List<RankBean.ResultBean> list = new ArrayList<>();
    private CircleImageView userHead;
    private TextView total_amount;
    private TextView userName;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        //一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 或导致状态栏文字看不清
        //所以如果你是这种情况,请使用以下代码, 设置状态使用深色文字图标风格, 否则你可以选择性注释掉这个if内容
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // The token is "defaultToken" when none was ever stored, as after a logout, and is sent as the header.
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        token = myPreference.getString("token", "defaultToken");
        recyclerView = findViewById(R.id.recycler_view);
        userHead=findViewById(R.id.userHead);
        total_amount=findViewById(R.id.total_amount);
        userName=findViewById(R.id.userName);
        about_hlq_finish = findViewById(R.id.about_hlq_finish);
        about_hlq_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter holds the same list object that the response handler later fills, so it
        // starts empty. The request must run after this wiring, as it does at the end of onCreate.
        rankRecycleAdapter=new RankRecycleAdapter(this,list);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(rankRecycleAdapter);
        getRedPacketList();
    }

    /**
     * Posts an empty JSON body to the rank endpoint and handles the reply asynchronously. On error
     * it only logs, so the list stays empty.
     */
    private void getRedPacketList() {
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl + "/api/redpacket/redpacketRankList")
                .addHeader("token", token)
                .addHeader("deviceId", getAndroidId())
                .addHeader("type", "android")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("")
                .build()
                .execute(new RankBeanCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i("TESTrEGISTER", e.toString());
                    }

                    @Override
                    public void onResponse(RankBean response, int id) {
                        super.onResponse(response, id);
                        Log.i("TESTrEGISTER", response.toString());
                        // Code 0 is the only case acted on. Any other code leaves the list, the
                        // header and the adapter untouched and shows the user no message.
                        if (response.getCode() == 0) {
                            list.addAll(response.getResult());
                            // the header shows the first-ranked entry, if there is one
                            if (!response.getResult().isEmpty()) {
                                Glide.with(RankActivity.this).load(response.getResult().get(0).getHeadPicture()).into(userHead);
                                // The amount is concatenated as it is with the 元 suffix, so a sum
                                // of 12.5 shows as "12.5元".
                                total_amount.setText(response.getResult().get(0).getSumAmount()+"元");
                                // A missing name falls back to the anonymous-user label rather
                                // than showing the text null.
                                if (response.getResult().get(0).getUser_name() != null) {
                                    userName.setText("" + response.getResult().get(0).getUser_name());
                                }else {
                                    userName.setText("匿名用户");
                                }
                            }
                            rankRecycleAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }



    /**
     * Reads the device's ANDROID_ID, logs it and also stores it in the static
     * CommonValue.androidId. Each request made here therefore refreshes that shared value as a
     * side effect of building its deviceId header.
     */
    public String getAndroidId() {
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("androidId", androidId);
        CommonValue.androidId = androidId;
        return androidId;
    }
}
