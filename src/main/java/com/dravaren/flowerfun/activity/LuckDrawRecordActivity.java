/*
 * Shows a static page whose only action is the back button, which finishes the activity. The
 * status bar is set up as on the other screens.
 */
package com.dravaren.flowerfun.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.util.StatusBarUtil;

/**
 * Luck draw records. There is no draw record source, so the page only shows its empty state.
 */
public class LuckDrawRecordActivity extends AppCompatActivity {
    private ImageView about_hlq_finish;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.luckdraw_record);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // Falls back to a fixed status bar color when setStatusBarDarkTheme returns false.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        about_hlq_finish = findViewById(R.id.about_hlq_finish);
        // Nothing else on the page is interactive, so this listener is the only way out besides
        // system Back.
        about_hlq_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
