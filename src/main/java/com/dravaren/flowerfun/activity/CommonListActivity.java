/*
 * Shows a business's comments in a vertical list with two tabs: all comments (type "01") and
 * comments with pictures (type "02"). The business id and score come from the starting Intent. The
 * score goes to the adapter once, while the list the adapter was given is refilled in place by
 * getBusinessCommonList. Each tab click changes which of three header layouts is visible and
 * fetches again, and onCreate loads type "01" last, after the adapter is bound and the listeners
 * are set. Every request carries the saved token, the platform type and the Android ID as headers.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.adapter.CommonListRecycleAdapter;
import com.dravaren.flowerfun.bean.BusinessCommonListBean;
import com.dravaren.flowerfun.callback.CommonListCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.entity.BusinessInfoEntity;
import com.dravaren.flowerfun.entity.CommonListEntity;
import com.dravaren.flowerfun.util.StatusBarUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 名称：CommonListActivity.java
 * 功能：评论列表
 */
public class CommonListActivity extends AppCompatActivity {
    /**
     * Read once from the "businessId" extra and sent, unchanged, in the body of every list request
     * together with the tab type.
     */
    private String businessId;
    /**
     * Read from the "fraction" extra, 0 when the extra is absent, and handed to the adapter only
     * when it is built.
     */
    private double fraction;      // 分数
    SharedPreferences myPreference;
    private TextView all, all1, all2, havePic, havePic1, havePic2;
    String token;
    private ImageView about_hlq_finish;  // 返回
    /**
     * Each tab listener makes one of these visible and hides the other two, so after any click
     * exactly one is shown.
     */
    private LinearLayout relayout1, relayout2, relayout3;  // 初始为relayout1; 全部点评为relayout2;有图点评为relayout3;
    private List<BusinessInfoEntity.ResultBean.CommonsBean> list; //商家详情的评论列表
    private RecyclerView recyclerView;

    /**
     * The adapter holds this same list object, so it is cleared and refilled, never reassigned; a
     * new list here would leave the adapter drawing the old one.
     */
    private List<CommonListEntity.ResultBean.CommonsBean> commonsBeanList = new ArrayList<>();
    CommonListRecycleAdapter commonListRecycleAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commonlist);
        //沉浸式状态栏
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        // The token is "defaultToken" if none was saved, as after a logout. It is then sent as the "token" header as it is.
        token = myPreference.getString("token", "defaultToken");
        Intent intent = getIntent();
        list = (List<BusinessInfoEntity.ResultBean.CommonsBean>) intent.getSerializableExtra("commenList");     //商家详情的评论列表
        businessId = intent.getStringExtra("businessId");
        fraction = intent.getDoubleExtra("fraction", 0);
        all = findViewById(R.id.all);   // 全部
        all1 = findViewById(R.id.all1);   // 全部
        all2 = findViewById(R.id.all2);   // 全部
        havePic = findViewById(R.id.havePic);   // 有图
        havePic1 = findViewById(R.id.havePic1);   //有图
        havePic2 = findViewById(R.id.havePic2);   //有图
        about_hlq_finish = findViewById(R.id.about_hlq_finish);
        relayout1 = findViewById(R.id.relativelayout1);   // 初始为relayout1
        relayout2 = findViewById(R.id.relativelayout2);   // 全部点评为relayout2
        relayout3 = findViewById(R.id.relativelayout3);   // 有图点评为relayout3
        recyclerView = findViewById(R.id.recycler_view);

        // initView
        commonListRecycleAdapter = new CommonListRecycleAdapter(this, fraction, commonsBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(commonListRecycleAdapter);

        // 全部评论
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three "all" views run these same steps: relayout2 shown, the other two
                // hidden, then a fresh type "01" load.
                relayout2.setVisibility(View.VISIBLE);
                relayout1.setVisibility(View.GONE);
                relayout3.setVisibility(View.GONE);
                getBusinessCommonList(businessId, "01");
            }
        });

        // 全部评论
        all1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relayout2.setVisibility(View.VISIBLE);
                relayout1.setVisibility(View.GONE);
                relayout3.setVisibility(View.GONE);
                getBusinessCommonList(businessId, "01");
            }
        });

        // 全部评论
        all2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relayout2.setVisibility(View.VISIBLE);
                relayout1.setVisibility(View.GONE);
                relayout3.setVisibility(View.GONE);
                getBusinessCommonList(businessId, "01");
            }
        });

        about_hlq_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // 有图点评
        havePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the "all" tabs: relayout3 becomes the visible header and the list is
                // reloaded with type "02".
                relayout3.setVisibility(View.VISIBLE);
                relayout1.setVisibility(View.GONE);
                relayout2.setVisibility(View.GONE);
                getBusinessCommonList(businessId, "02");
            }
        });

        // 有图点评
        havePic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relayout3.setVisibility(View.VISIBLE);
                relayout1.setVisibility(View.GONE);
                relayout2.setVisibility(View.GONE);
                getBusinessCommonList(businessId, "02");
            }
        });

        // 有图点评
        havePic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relayout3.setVisibility(View.VISIBLE);
                relayout1.setVisibility(View.GONE);
                relayout2.setVisibility(View.GONE);
                getBusinessCommonList(businessId, "02");
            }
        });
        // Runs after the adapter and all listeners exist, so the first reply has an adapter to
        // notify; no header visibility is changed by this first load.
        getBusinessCommonList(businessId, "01");
    }

    /**
     * Empties the list and redraws at once, so the previous tab's rows disappear while the request
     * runs, then posts {businessId, type} as JSON. If the call fails or the code is not 0, the
     * list stays empty and the picture labels keep their last text. Example: a code 0 reply with
     * commonWithImgNum 3 and five comments sets every picture label to "有图(3)" and shows five
     * rows.
     */
    public void getBusinessCommonList(String businessId, String type) {
        commonsBeanList.clear();
        commonListRecycleAdapter.notifyDataSetChanged();
        /**
         * 01为全部点评，02为有图点评
         */
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl + "/api/businessCommon/getBusinessCommonList")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("type", "android")
                .addHeader("deviceId", getAndroidId())
                .content(new Gson().toJson(new BusinessCommonListBean(businessId, type)))
                .build()
                .execute(new CommonListCallback() {
                    @Override
                    public void onResponse(CommonListEntity response, int id) {
                        super.onResponse(response, id);
                        if (response.getCode() == 0) {
                            // The three picture labels get the same count whichever tab was
                            // requested, because the count is read from every successful reply.
                            havePic.setText("有图" + "(" + response.getResult().getCommonWithImgNum() + ")");
                            havePic1.setText("有图" + "(" + response.getResult().getCommonWithImgNum() + ")");
                            havePic2.setText("有图" + "(" + response.getResult().getCommonWithImgNum() + ")");

                            commonsBeanList.clear();
                            commonsBeanList.addAll(response.getResult().getCommons());
                            // Emptied again before the comments are added, so an answer for the
                            // other tab arriving first does not stay in the list. Full rebind,
                            // because the list was replaced rather than changed item by item.
                            commonListRecycleAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Nothing is shown for a failed request; the list keeps the empty state
                        // set before the call.
                        super.onError(call, e, id);

                    }
                });
    }

    /**
     * Reads Settings.Secure.ANDROID_ID, logs it and stores it in CommonValue.androidId, as a side
     * effect of building each request's headers.
     */
    public String getAndroidId() {
        String androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("androidId", androidId);
        CommonValue.androidId = androidId;
        return androidId;
    }
}
