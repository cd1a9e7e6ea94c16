/*
 * Shows the main list and maps each tapped row position to an entry of SCREENS. It starts that
 * screen with the stored mobile number as an extra. The list's rows come from the layout, not from
 * this code.
 */
package com.dravaren.flowerfun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.util.StatusBarUtil;

/**
 * Home after login: one row per screen, in the order of the main_entries titles.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Indexed by row position, so its order and length must match the list's rows. Row 0 opens
     * BigRBHActivity, row 14 opens AboutHLQActivity, and a row at position 15 or beyond would
     * throw ArrayIndexOutOfBoundsException.
     */
    private static final Class<?>[] SCREENS = new Class<?>[]{BigRBHActivity.class,
            SmallRBHActivity.class,
            GetQuanCenterActivity.class,
            MyDaoJuActivity.class,
            MyCollectActivity.class,
            ConsumptionActivity.class,
            DuiHuanListActivity.class,
            HuaHuaPaperActivity.class,
            HelpActivity.class,
            RankActivity.class,
            RedPacketRuleActivity.class,
            SystemInfoActivity.class,
            BusinessCenterActivity.class,
            ModifyPhoneActivity.class,
            AboutHLQActivity.class};
    private ListView list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        list = findViewById(R.id.list);
        // Preferences are read at each tap rather than once in onCreate, so the extra always
        // carries the latest stored value, or null if none was ever stored.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The phone stored at login or after a change; only ModifyPhoneActivity reads it.
                startActivity(new Intent(MainActivity.this, SCREENS[position]).putExtra("mobile",
                        getSharedPreferences("getToken", MODE_PRIVATE).getString("mobile", null)));
            }
        });
    }
}
