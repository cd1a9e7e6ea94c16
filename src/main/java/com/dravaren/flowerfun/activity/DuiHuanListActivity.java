/*
 * Shows the user's exchange records in a pull-to-refresh list. onCreate binds the adapter to the
 * shared list and fetches the records once with an empty body. The records are appended when the
 * reply's code is 0. The pull and load-more gestures only end their indicator and never send a
 * request, so that first load is the only thing that fills the list.
 */
package com.dravaren.flowerfun.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.adapter.DuiHuanListRecyclerViewAdapter;
import com.dravaren.flowerfun.callback.ExchangeGoodsCallBack;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.entity.ExchangeGoodsEntity;
import com.dravaren.flowerfun.util.StatusBarUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class DuiHuanListActivity extends AppCompatActivity {
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    DuiHuanListRecyclerViewAdapter mRecyclerViewAdapter;
    private ImageView about_hlq_finish;
    SharedPreferences myPreference;
    String token;

    /**
     * The adapter holds this same list, so records are added in place and then announced with
     * notifyDataSetChanged.
     */
    private List<ExchangeGoodsEntity.ResultBean> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duihuanlist);
        //沉浸式状态栏
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        about_hlq_finish = findViewById(R.id.about_hlq_finish);
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        token = myPreference.getString("token", "defaultToken");

        mPullLoadMoreRecyclerView = findViewById(R.id.pullLoadMoreRecyclerView);
        mRecyclerViewAdapter = new DuiHuanListRecyclerViewAdapter(this, list);
        mPullLoadMoreRecyclerView.setAdapter(mRecyclerViewAdapter);
        // A single column, so the grid shows the records as a plain list of rows.
        mPullLoadMoreRecyclerView.setGridLayout(1);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

                // Ends the refresh indicator at once; no data is fetched again.
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                // Load-more ends the same way, without a paging request.
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });

        about_hlq_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        record();
    }

    /**
     * Appends without clearing, so a second call would add the same records again. Errors and
     * non-zero codes leave the list empty.
     */
    public void record() {
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl + "/api/product/getExchangeRecord")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("type", "android")
                .addHeader("deviceId", getAndroidId())
                .content("")
                .build()
                .execute(new ExchangeGoodsCallBack() {
                    @Override
                    public void onResponse(ExchangeGoodsEntity response, int id) {
                        super.onResponse(response, id);
                        if (response.getCode() == 0) {
                            list.addAll(response.getResult());
                            mRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * Reads Settings.Secure.ANDROID_ID, logs it, stores it in CommonValue.androidId and returns it
     * for the deviceId header.
     */
    public String getAndroidId() {

        String androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("androidId", androidId);
        CommonValue.androidId = androidId;
        return androidId;
    }

}
