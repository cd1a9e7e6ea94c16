/*
 * Screen with a back button and a join button; tapping join creates a WeChat API object with an
 * app id and sends a request to open a mini program by its user name in its release build. The
 * status bar gets the same translucent set-up, with a fallback colour, as the app's other screens.
 */
package com.dravaren.flowerfun.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.util.StatusBarUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BusinessCenterActivity extends AppCompatActivity {
    private ImageView about_hlq_finish;
    private Button join;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_center);
        about_hlq_finish = findViewById(R.id.about_hlq_finish);
        join = findViewById(R.id.join);

        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new API object is created on each tap; the request is sent at once without
                // checking the result of sendReq.
                IWXAPI api = WXAPIFactory.createWXAPI(BusinessCenterActivity.this,"YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";
                // Selects the release build of the mini program instead of a development or trial
                // build.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
            }
        });
        about_hlq_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
