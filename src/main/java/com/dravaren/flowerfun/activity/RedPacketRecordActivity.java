/*
 * Lists the individual steals of one red packet and is opened from RedPacketInfoActivity with the
 * userId and amount extras. onCreate shows the title and amount, binds a vertical RecyclerView
 * adapter to the list field and then calls getStealRedPacket. Its response appends the details to
 * that same list, sets the thief count from the list's size and refreshes the adapter.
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
import android.widget.TextView;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.adapter.RedRecordRecycleAdapter;
import com.dravaren.flowerfun.callback.UserStealRedPacketCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.entity.UserRedPacketDetailEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class RedPacketRecordActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    RedRecordRecycleAdapter redRecordRecycleAdapter;
    private String userId;
    private TextView userName;
    private TextView userAmount;
    private String amount;
    private TextView get_thief_num;
    SharedPreferences myPreference;
    String token;
    /**
     * Shared by reference with redRecordRecycleAdapter and only ever appended to, so the adapter
     * reflects it after notifyDataSetChanged.
     */
    private List<UserRedPacketDetailEntity.ResultBean.RedpacketDetailBean> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redpacketrecord);

        Intent intent = getIntent();
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        token = myPreference.getString("token", "defaultToken");
        get_thief_num = findViewById(R.id.get_thief_num);
        userAmount = findViewById(R.id.userAmount);
        userName = findViewById(R.id.userName);
        userId = intent.getStringExtra("userId");
        amount = intent.getStringExtra("amount");
        // Here an absent extra, a real null, selects the anonymous-user title, whereas the
        // previous screen tests for the text "null".
        if (userId == null) {
            userName.setText("偷取匿名用户的红包");
        } else {
            userName.setText("偷取" + userId + "的红包");
        }
        userAmount.setText("" + amount);
        recyclerView = findViewById(R.id.record_recyclerview);
        redRecordRecycleAdapter = new RedRecordRecycleAdapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(redRecordRecycleAdapter);
        getStealRedPacket();
    }

    /**
     * Posts an empty JSON body to the same detail endpoint the previous screen uses. Errors are
     * only logged, so the list stays empty and the count label is left unchanged.
     */
    private void getStealRedPacket() {
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl + "/api/redpacket/getUserRedpacketDetail")
                .addHeader("token", token)
                .addHeader("deviceId", getAndroidId())
                .addHeader("type", "android")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("")
                .build()
                .execute(new UserStealRedPacketCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i("TESTrEGISTER", e.toString());
                    }

                    @Override
                    public void onResponse(UserRedPacketDetailEntity response, int id) {
                        super.onResponse(response, id);
                        Log.i("TESTrEGISTER", response.toString());
                        if (response.getCode() == 0) {
                            list.addAll(response.getResult().getRedpacketDetail());
                            // The count is the size of the whole list after appending, so 4
                            // returned entries on a first load show 已被4人偷取.
                            get_thief_num.setText("已被" + list.size() + "人偷取");
                            redRecordRecycleAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Reads ANDROID_ID, logs it and copies it into the static CommonValue.androidId before
     * returning it for the deviceId header.
     */
    public String getAndroidId() {
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("androidId", androidId);
        CommonValue.androidId = androidId;
        return androidId;
    }
}
