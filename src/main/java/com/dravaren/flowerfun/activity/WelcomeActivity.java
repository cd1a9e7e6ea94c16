/*
 * Splash screen that decides where the app opens. onCreate picks a splash image and starts a
 * one-second RxJava timer, then reads the saved token. The timer fires on the main thread and runs
 * a two-second zoom animation. When the animation ends, its listener routes to the guide screen on
 * first launch, to the phone login screen when no token is saved, or to MainActivity otherwise.
 * Every branch finishes this activity, so going back never returns to the splash, and onDestroy
 * cancels the pending timer.
 */
package com.dravaren.flowerfun.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.util.SharedPreferencesUtil;
import com.dravaren.flowerfun.util.StatusBarUtil;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WelcomeActivity extends AppCompatActivity {

    //图片放大时间
    private static final int ANIM_TIME = 2000;
    //图片放大倍数 15%
    private static final float SCALE_END = 1.15F;
    //图片数组
    private static final int[] Imgs = new int[]{R.mipmap.hlq_splash,
            R.mipmap.hlq_splash,
            R.mipmap.hlq_splash,
            R.mipmap.hlq_splash,
            R.mipmap.hlq_splash,
            R.mipmap.hlq_splash,
            R.mipmap.hlq_splash,
            R.mipmap.hlq_splash,
            R.mipmap.hlq_splash,
            R.mipmap.hlq_splash,
            R.mipmap.hlq_splash,
            R.mipmap.hlq_splash};
    private ImageView iv_welcome;
    private Subscription subscription;
    String token;
    SharedPreferences myPreference;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        //实现真正的全屏
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        //一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 很明显两者就冲突, 所以要要将状态栏文字图标设置成深色，增加对比度
        //实质上StatusBarUtil.setStatusBarDarkTheme设置的是沉浸成功与否的状态
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
        iv_welcome=findViewById(R.id.iv_welcome);
        // Called before token is read, but the timer callback is posted to the main thread and
        // cannot run until onCreate returns. By then token already holds the saved value or
        // "defaultToken".
        startMainActivity();

        myPreference=getSharedPreferences("getToken", Activity.MODE_PRIVATE);
        token = myPreference.getString("token", "defaultToken");



    }
    private void startMainActivity() {
        //----设置欢迎页启动底图---
        Random random = new Random(SystemClock.elapsedRealtime());
        // Seeding from elapsed realtime varies the pick from launch to launch;
        // nextInt(Imgs.length) always yields an index from 0 to 11.
        iv_welcome.setImageResource(Imgs[random.nextInt(Imgs.length)]);

        //----设置欢迎白屏 时间停留 定时器----
        subscription = Observable.timer(1000, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                startAnim();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the activity is destroyed during the one-second wait, this keeps startAnim from
        // running and launching another screen. subscription is never null here because onCreate
        // always assigns it.
        subscription.unsubscribe();
    }

    private void startAnim() {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(iv_welcome, "scaleX", 1.0f, SCALE_END);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(iv_welcome, "scaleY", 1.0f, SCALE_END);
        AnimatorSet animatorSet = new AnimatorSet();
        // Both axes grow together from 1.0 to 1.15 over 2000 ms, which is the 15% zoom.
        animatorSet.setDuration(ANIM_TIME).play(animator1).with(animator2);
        animatorSet.start();
        // Attached after start() but in the same main-thread pass, before any animation frame
        // runs, so onAnimationEnd is still delivered.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //首次 进入引导页
                if (SharedPreferencesUtil.getBoolean(WelcomeActivity.this,"first_open",true)){
                    Intent intent = new Intent(WelcomeActivity.this, WelcomeGuideActivity.class);
                    startActivity(intent);
                    finish();
                    return;
                }
                // "defaultToken" is the value the preference read falls back to, so matching it
                // means no login token has been saved yet.
                if ("defaultToken".equals(token)){
                    Intent intent = new Intent(WelcomeActivity.this, WxOpenIdLoginActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    Intent callHomeIntent = new Intent(WelcomeActivity.this, MainActivity.class);

                    startActivity(callHomeIntent);
                    finish();
                }

            }
        });
    }
}
