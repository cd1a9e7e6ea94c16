/*
 * Turns the serialised day list passed in the intent into plain date strings and shows them
 * through an ArrayAdapter. A back button finishes the screen.
 */
package com.dravaren.flowerfun.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.entity.BigPacketEntity;
import com.dravaren.flowerfun.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the business's red packet days from the "daysBeanList" extra, one date per row.
 */
public class MultiActivity extends AppCompatActivity {
    private ImageView about_hlq_finish;
    private ListView list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        about_hlq_finish = findViewById(R.id.about_hlq_finish);
        about_hlq_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This is an unchecked cast, so the sender must put a List of DaysBean under this key. The
        // extra must also be present, since the loop below dereferences it without a check.
        List<BigPacketEntity.DaysBean> days = (List<BigPacketEntity.DaysBean>) getIntent().getSerializableExtra("daysBeanList");
        List<String> dates = new ArrayList<>();
        // Keeps the sender's order, so row n shows the date of the n-th day. An empty list gives
        // an empty page.
        for (BigPacketEntity.DaysBean day : days) {
            dates.add(day.getDate());
        }
        list = findViewById(R.id.list);
        // An ArrayAdapter built with only a layout id needs multi_item's root to be a TextView,
        // into which each date string is set.
        list.setAdapter(new ArrayAdapter<>(this, R.layout.multi_item, dates));
    }
}
