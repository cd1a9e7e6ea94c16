/*
 * Shows the guide screen. On the start button it records that the guide has been seen, opens
 * WxOpenIdLoginActivity and closes itself.
 */
package com.dravaren.flowerfun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.util.SharedPreferencesUtil;
import com.dravaren.flowerfun.util.StatusBarUtil;

/**
 * First-start guide. Its button stores first_open=false, so WelcomeActivity skips the guide next
 * time, and opens the login screen.
 */
public class WelcomeGuideActivity extends AppCompatActivity {
    private Button start;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_guide);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        start = findViewById(R.id.start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written only on this button, so leaving the guide with Back stores
                // nothing.
                SharedPreferencesUtil.putBoolean(WelcomeGuideActivity.this, "first_open", false);
                startActivity(new Intent(WelcomeGuideActivity.this, WxOpenIdLoginActivity.class));
                // finish removes the guide from the back stack, so Back on the login screen does
                // not return here.
                finish();
            }
        });
    }
}
