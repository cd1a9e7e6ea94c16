/*
 * Lists the user's orders and lets the user open or delete one. onCreate binds an adapter to the
 * shared list, wires the row-click and delete callbacks, and then loads the orders once with an
 * empty body. An empty result hides the list and shows the no-order image; otherwise the rows are
 * appended. A delete goes through a confirmation dialog and then a server call, and the row is
 * dropped locally only after the server answers code 0.
 */
package com.dravaren.flowerfun.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.Toast;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.adapter.ConsumptionRecycleAdapter;
import com.dravaren.flowerfun.bean.ConsumerRecordBean;
import com.dravaren.flowerfun.bean.DeleteOrderBean;
import com.dravaren.flowerfun.callback.ConsumerRecordCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.util.StatusBarUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class ConsumptionActivity extends AppCompatActivity {
    String token;
    SharedPreferences myPreference;
    RecyclerView recyclerView;
    ConsumptionRecycleAdapter consumptionRecycleAdapter;
    private ImageView about_hlq_finish;
    /**
     * The adapter holds this same list, so every change happens in place and is followed by
     * notifyDataSetChanged.
     */
    private List<ConsumerRecordBean.ResultBean> list = new ArrayList<>();
    private ImageView no_order;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consumption);
        about_hlq_finish = findViewById(R.id.about_hlq_finish);

        //沉浸式状态栏
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        token = myPreference.getString("token", "defaultToken");
        recyclerView = findViewById(R.id.consumption_recyclerview);
        no_order = findViewById(R.id.no_order);
        consumptionRecycleAdapter = new ConsumptionRecycleAdapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(consumptionRecycleAdapter);

        about_hlq_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        consumptionRecycleAdapter.setOnItemClickListener(new ConsumptionRecycleAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(ConsumptionActivity.this, OrderDetailActivity.class);
                // The int order id is turned into a string extra by concatenating it with "".
                intent.putExtra("orderId", list.get(position).getOrderId() + "");
                startActivity(intent);
            }
        });
        consumptionRecycleAdapter.setOnremoveListnner(new ConsumptionRecycleAdapter.OnremoveListnner() {
            @Override
            public void ondelect(int position) {
                // The adapter supplies only the row position; deleteDialog turns it into an order
                // id at once.
                deleteDialog(recyclerView, position);
            }
        });
        getRecord();
    }

    /**
     * Appends to the list without clearing it first, so it relies on the single call from
     * onCreate. Failures and non-zero codes leave the list and the view visibility unchanged.
     */
    private void getRecord() {
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl + "/api/order/getUserOrderList")
                .addHeader("token", token)
                .addHeader("deviceId", getAndroidId())
                .addHeader("type", "android")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("")
                .build()
                .execute(new ConsumerRecordCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i("TESTrEGISTER", e.toString());
                    }

                    @Override
                    public void onResponse(ConsumerRecordBean response, int id) {
                        super.onResponse(response, id);
                        Log.i("TESTrEGISTER", response.toString());
                        if (response.getCode() == 0) {
                            // Example: a result of size 0 sets recyclerView to GONE and no_order
                            // to VISIBLE; a result of size 3 shows the list with three rows added.
                            if (response.getResult().size() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                no_order.setVisibility(View.VISIBLE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                no_order.setVisibility(View.GONE);
                                list.addAll(response.getResult());
                                consumptionRecycleAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    public String getAndroidId() {

        String androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("androidId", androidId);
        CommonValue.androidId = androidId;
        return androidId;
    }

    /**
     * Asks for confirmation before deleting. The orderId is fixed when the dialog is built.
     */
    public void deleteDialog(View view, final int position) {
        final int orderId = list.get(position).getOrderId();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("友情提示");
        builder.setMessage("您确定要删除吗?");
        //设置正面按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteRequest(orderId);
            }
        });
        //设置反面按钮
        builder.setNegativeButton("取消", null);
        // The cancel button has no listener, so it only dismisses the dialog and no request is
        // sent.
        builder.show();
    }

    /**
     * The reply is parsed with ConsumerRecordCallback, and only its code is checked. The row of
     * orderId is removed locally only when the code is 0, wherever earlier deletes moved it.
     */
    private void deleteRequest(final int orderId) {
        // The body is the DeleteOrderBean with the order id, serialized as JSON.
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl + "/api/order/deleteUserOrder")
                .addHeader("token", token)
                .addHeader("deviceId", getAndroidId())
                .addHeader("type", "android")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new DeleteOrderBean(orderId)))
                .build()
                .execute(new ConsumerRecordCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i("TESTrEGISTER", e.toString());
                    }

                    @Override
                    public void onResponse(ConsumerRecordBean response, int id) {
                        super.onResponse(response, id);
                        Log.i("TESTrEGISTER", response.toString());
                        if (response.getCode() == 0) {
                            // Walks backwards so that a removal never shifts entries still to be
                            // checked, and every row with that id is dropped. Example with ids [5,
                            // 7, 5] and orderId 5: i=2 removes, giving [5, 7]; i=1 keeps 7; i=0
                            // removes, leaving [7].
                            for (int i = list.size() - 1; i >= 0; i--) {
                                if (list.get(i).getOrderId() == orderId) {
                                    list.remove(i);
                                }
                            }
                            // A full rebind, because removals can happen at several positions in
                            // one pass.
                            consumptionRecycleAdapter.notifyDataSetChanged();
                            // The toast appears only on code 0; other codes and failures show the
                            // user nothing.
                            Toast.makeText(ConsumptionActivity.this, "删除成功", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                });
    }
}
