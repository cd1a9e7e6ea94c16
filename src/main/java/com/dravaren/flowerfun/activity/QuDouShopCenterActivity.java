/*
 * Loads the product list with a POST that carries the token and device id as headers, and shows it
 * in a two-column grid. The activity and the adapter share one list. The adapter is built on that
 * list before the request, and the reply is appended to it in place, followed by
 * notifyDataSetChanged. A non-zero reply code shows the reply's message as a toast, while a
 * network error is only logged.
 */
package com.dravaren.flowerfun.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.adapter.QuDouShopCenterRecyclerViewAdapter;
import com.dravaren.flowerfun.bean.QuDouCenterBean;
import com.dravaren.flowerfun.callback.QuDouCenterCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.util.StatusBarUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Point shop: a two-column grid of the products; a tap opens GoodsDetailActivity.
 */
public class QuDouShopCenterActivity extends AppCompatActivity {
    SharedPreferences myPreference;
    String token;
    RecyclerView recyclerView;
    QuDouShopCenterRecyclerViewAdapter adapter;
    private ImageView about_hlq_finish;
    /**
     * The adapter holds this same instance, so the list must be changed in place. Assigning a new
     * list would leave the adapter showing the old one.
     */
    private List<QuDouCenterBean.ResultBean> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qudou_shop_center);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        // Falls back to the literal "defaultToken" when no token is stored.
        token = myPreference.getString("token", "defaultToken");
        about_hlq_finish = findViewById(R.id.about_hlq_finish);
        about_hlq_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        // The adapter gets the list while it is still empty, and the grid fills once onResponse
        // adds to it.
        adapter = new QuDouShopCenterRecyclerViewAdapter(this, list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is attached, so the callback can notify it.
        getProductList();
    }

    private void getProductList() {
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl + "/api/product/getProductList")
                .addHeader("token", token)
                .addHeader("deviceId", getAndroidId())
                .addHeader("type", "android")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("")
                .build()
                .execute(new QuDouCenterCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i("TESTrEGISTER", e.toString());
                    }

                    @Override
                    public void onResponse(QuDouCenterBean response, int id) {
                        super.onResponse(response, id);
                        if (response.getCode() == 0) {
                            // Appends rather than replaces, so calling getProductList again would
                            // show each product twice.
                            list.addAll(response.getResult());
                            adapter.notifyDataSetChanged();
                        } else {
                            // Any non-zero code leaves the grid as it was and shows the reply's
                            // msg.
                            Toast.makeText(QuDouShopCenterActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Also writes the id to the shared static CommonValue.androidId each time it is called.
     */
    public String getAndroidId() {
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("androidId", androidId);
        CommonValue.androidId = androidId;
        return androidId;
    }
}
