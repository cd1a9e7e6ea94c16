/*
 * Lists the user's defence cards in a vertical RecyclerView and links to the daily sign-in and
 * shop screens. onCreate reads the token and builds the adapter from two lists, the token, the
 * device ID, the RecyclerView and the no-data layout, then requests the cards. The request is a
 * POST with the JSON media type and an empty body, so only its token, type and deviceId headers
 * describe the caller. A reply code of 0 with results appends them to djList and refreshes the
 * adapter. An empty result hides the list behind nodata_layout, and any other code shows the
 * server's message in a toast.
 */
package com.dravaren.flowerfun.activity;

import android.content.Intent;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.adapter.DaojuRecycleAdapter;
import com.dravaren.flowerfun.bean.ConsumerRecordBean;
import com.dravaren.flowerfun.callback.DaoJuCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.entity.DaoJuEntity;
import com.dravaren.flowerfun.util.StatusBarUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class MyDaoJuActivity extends AppCompatActivity {
    private Button signEveryDay,qudouChoujiang,qudoushangcheng;
    private RelativeLayout nodata_layout;
    private ImageView about_hlq_finish;
    DaojuRecycleAdapter daojuRecycleAdapter;
    RecyclerView recyclerView ;
    SharedPreferences myPreference;
    String token;
    private List<ConsumerRecordBean.ResultBean> list = new ArrayList<>();
    private List<DaoJuEntity.ResultBean> djList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_daoju);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        token=myPreference.getString("token","defaultToken");
        nodata_layout = findViewById(R.id.nodata_layout);
        recyclerView = findViewById(R.id.daoju_recyclerview);
        signEveryDay = findViewById(R.id.signEveryDay);
        qudouChoujiang = findViewById(R.id.qudouChoujiang);
        qudoushangcheng = findViewById(R.id.qudoushangcheng);
        about_hlq_finish = findViewById(R.id.about_hlq_finish);
        about_hlq_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // getAndroidId runs here as well as inside daoJuList, so the ID is looked up twice per
        // creation. The adapter gets djList, which daoJuList fills, together with the two views
        // that daoJuList switches between.
        daojuRecycleAdapter = new DaojuRecycleAdapter(MyDaoJuActivity.this,list,token,getAndroidId(),djList,recyclerView,nodata_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyDaoJuActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setAdapter(daojuRecycleAdapter);
        //签到页面
        signEveryDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started on top of this screen without finish(), so Back returns here. The card
                // list is not reloaded then, because loading runs only from onCreate.
                Intent intent = new Intent(MyDaoJuActivity.this,EveryDaySignActivity.class);
                startActivity(intent);
            }
        });
        //去商城页面
        qudoushangcheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyDaoJuActivity.this,QuDouShopCenterActivity.class);
                startActivity(intent);
            }
        });
        //获取防御卡
        daoJuList();

    }
    //获取防御卡列表
    public void daoJuList(){
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl+"/api/defenceCard/getUserDefenceCard")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .addHeader("type","android")
                .addHeader("deviceId",getAndroidId())
                .content("")
                .build()
                .execute(new DaoJuCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                    @Override
                    public void onResponse(DaoJuEntity response, int id) {
                        super.onResponse(response, id);
                        if (response.getCode()==0){
                            if (response.getResult().size()==0){
                                recyclerView.setVisibility(View.GONE);
                                nodata_layout.setVisibility(View.VISIBLE);
                            }else{
                                recyclerView.setVisibility(View.VISIBLE);
                                nodata_layout.setVisibility(View.GONE);
                                // djList is appended to, not cleared. With one load per onCreate
                                // it holds just this response: 2 cards give 2 rows.
                                djList.addAll(response.getResult());
                                daojuRecycleAdapter.notifyDataSetChanged();
                            }
                        }else{
                            // Prefixing with "" turns a null message into the text "null" instead
                            // of passing null to makeText.
                            Toast.makeText(MyDaoJuActivity.this, ""+response.getMsg(),Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
    //获取androidId
    public String getAndroidId(){
        // Each call re-reads ANDROID_ID, logs it and overwrites the shared CommonValue.androidId.
        String androidId = Settings.Secure.getString(MyDaoJuActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("androidId",androidId);
        CommonValue.androidId=androidId;
        return androidId;
    }

}
