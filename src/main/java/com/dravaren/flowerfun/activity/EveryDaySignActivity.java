/*
 * Runs a daily sign-in screen. On every resume it posts to the signInInfo endpoint and uses the
 * reply to fill the total-day counter, the horizontal day list, two rows of seven views driven by
 * the reply's lineDay, and five reward tiles. Tapping the sign view posts to signIn and opens a
 * success screen with the returned day count. Tapping a reward tile posts that tile's day
 * threshold to getSignReward and swaps the tile for its claimed text. Each of the three requests
 * sends the token read once in onCreate and the device's ANDROID_ID as headers, and replies write
 * into views bound in onCreate and into the shared CommonValue.signTimeList. Two helpers convert
 * between epoch milliseconds and formatted date strings.
 */
package com.dravaren.flowerfun.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.adapter.EveryDayRecycleAdapter;
import com.dravaren.flowerfun.bean.RewardBean;
import com.dravaren.flowerfun.callback.EveryDaySignCallback;
import com.dravaren.flowerfun.callback.SignInfoCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.entity.SignEntity;
import com.dravaren.flowerfun.entity.SignInfoEntity;
import com.dravaren.flowerfun.util.StatusBarUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Reply handlers write straight into the view fields below, so these fields must be bound in
 * onCreate before any request can answer. onResume, which always follows onCreate, starts the
 * first request.
 */
public class EveryDaySignActivity extends AppCompatActivity {
    /**
     * Back arrow; tapping it finishes this activity.
     */
    private ImageView about_hlq_finish;
    /**
     * Opens EveryDayLuckDrawActivity.
     */
    private Button everyday_luck_draw;
    /**
     * Tapping this view calls signClick.
     */
    private ImageView click_sign;
    /**
     * Opens QuDouShopCenterActivity.
     */
    private Button toqudoucenter;
    /**
     * Shows getTotalDay from each info reply, but is overwritten with getDays right after a
     * successful sign-in, until the next info reply replaces it again.
     */
    private TextView dayResult;
    /**
     * gift1 to gift5 are the reward tiles for day thresholds 3, 7, 15, 20 and 28, in that order. A
     * claimed reward hides its gift view.
     */
    private ImageView gift1;
    private ImageView gift2;
    private ImageView gift3;
    private ImageView gift4;
    private ImageView gift5;
    /**
     * text1 to text5 pair with gift1 to gift5. Each is made visible when the matching reward is
     * claimed, or when an info reply lists it as claimed.
     */
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private TextView text4;
    private TextView text5;


    /**
     * For a lineDay of n from 0 to 7, shense1 to shense(n) are shown and the rest hidden.
     */
    private TextView shense1;
    private TextView shense2;
    private TextView shense3;
    private TextView shense4;
    private TextView shense5;
    private TextView shense6;
    private TextView shense7;

    /**
     * The mirror of the shense row: qianse1 to qianse(n) are hidden and the rest shown, so each of
     * the seven slots shows exactly one of its pair.
     */
    private TextView qianse1;
    private TextView qianse2;
    private TextView qianse3;
    private TextView qianse4;
    private TextView qianse5;
    private TextView qianse6;
    private TextView qianse7;

    RecyclerView recyclerView;
    EveryDayRecycleAdapter everyDayRecycleAdapter;
    /**
     * Only descriptiveData appends to this list. Nothing here clears it.
     */
    private List<String> list = new ArrayList();
    /**
     * The adapter holds this exact instance, so it must only be changed in place.
     */
    private List<SignInfoEntity.ResultBean.SignInListBean> timeList = new ArrayList<>();
    /**
     * Reward records from the latest info reply; cleared and refilled on each successful reply.
     */
    private List<SignInfoEntity.ResultBean.SignRewardListBean> signRewardList = new ArrayList<>();


    SharedPreferences myPreference;
    /**
     * Sent as the token header on all three requests.
     */
    String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_active);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        //一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 或导致状态栏文字看不清
        // 所以如果你是这种情况,请使用以下代码, 设置状态使用深色文字图标风格
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        recyclerView = findViewById(R.id.recycler_view);
        // The adapter starts on the empty timeList; getSignInfo later fills that same list and
        // notifies the adapter.
        everyDayRecycleAdapter = new EveryDayRecycleAdapter(this, timeList, 7);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The day items scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setAdapter(everyDayRecycleAdapter);

        // token is read only here, so a token stored after onCreate is not used until the activity
        // is created again. It is "defaultToken" when nothing was stored under "token".
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        token = myPreference.getString("token", "defaultToken");
        click_sign = findViewById(R.id.click_sign);
        toqudoucenter = findViewById(R.id.toqudoucenter);
        about_hlq_finish = findViewById(R.id.about_hlq_finish);
        about_hlq_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EveryDaySignActivity.this.finish();
            }
        });


        gift1 = findViewById(R.id.gift1);
        gift2 = findViewById(R.id.gift2);
        gift3 = findViewById(R.id.gift3);
        gift4 = findViewById(R.id.gift4);
        gift5 = findViewById(R.id.gift5);


        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        text3 = findViewById(R.id.text3);
        text4 = findViewById(R.id.text4);
        text5 = findViewById(R.id.text5);

        shense1 = findViewById(R.id.shense1);
        shense2 = findViewById(R.id.shense2);
        shense3 = findViewById(R.id.shense3);
        shense4 = findViewById(R.id.shense4);
        shense5 = findViewById(R.id.shense5);
        shense6 = findViewById(R.id.shense6);
        shense7 = findViewById(R.id.shense7);

        qianse1 = findViewById(R.id.qianse1);
        qianse2 = findViewById(R.id.qianse2);
        qianse3 = findViewById(R.id.qianse3);
        qianse4 = findViewById(R.id.qianse4);
        qianse5 = findViewById(R.id.qianse5);
        qianse6 = findViewById(R.id.qianse6);
        qianse7 = findViewById(R.id.qianse7);


        dayResult = findViewById(R.id.dayResult);
        everyday_luck_draw = findViewById(R.id.everyday_luck_draw);

        toqudoucenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(EveryDaySignActivity.this, QuDouShopCenterActivity.class);

                startActivity(intent);
            }
        });

        everyday_luck_draw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(EveryDaySignActivity.this, EveryDayLuckDrawActivity.class);

                startActivity(intent);
            }
        });


        click_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signClick();
            }
        });

        // Each tile passes its fixed day threshold. rewardClick and getSignInfo compare against
        // the same five numbers to choose which tile to swap, so a threshold changed here must
        // change in all three places.
        gift1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rewardClick(3);
            }
        });

        gift2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rewardClick(7);

            }
        });
        gift3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rewardClick(15);

            }
        });
        gift4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rewardClick(20);


            }
        });
        gift5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rewardClick(28);


            }
        });
    }


    /**
     * Runs after onCreate and again on every return to this screen, for example after
     * SignSuccessDialogActivity or a pushed screen closes, so the counters and rows reload from
     * the server each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getSignInfo();
    }

    /**
     * Shows an AlertDialog whose entire body is the sign_success_dialog layout, inflated without a
     * parent and with no buttons of its own.
     */
    private void showDialog() {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.sign_success_dialog, null, false);
        new AlertDialog.Builder(this)
                .setView(contentView)
                .create().show();
    }

    /**
     * 签到接口
     */
    public void signClick() {

        // Posts an empty body with the JSON media type; the server works out the user from the
        // token header and the device from the deviceId header.
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl + "/api/appinfo/signIn")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("type", "android")
                .addHeader("deviceId", getAndroidId())
                .content("")
                .build()
                .execute(new EveryDaySignCallback() {
                    @Override
                    public void onResponse(SignEntity response, int id) {
                        super.onResponse(response, id);
                        // A code of 0 counts as success. Any other code only shows the reply's
                        // msg. Concatenating with "" turns a null msg into the text "null" rather
                        // than throwing.
                        if (response.getCode() == 0) {

                            // Shows the day count from this reply at once. getSignInfo replaces it
                            // with the total when onResume runs after the success screen closes.
                            dayResult.setText(response.getResult().getDays() + "");
                            Intent intent = new Intent(EveryDaySignActivity.this, SignSuccessDialogActivity.class);
                            // The count travels as a String extra under the key "dayResult".
                            intent.putExtra("dayResult", response.getResult().getDays() + "");
                            startActivity(intent);


                        } else {

                            Toast.makeText(EveryDaySignActivity.this, response.getMsg() + "", Toast.LENGTH_LONG).show();

                        }
                    }

                    // Only the base callback handles failures, so a failed sign-in leaves every
                    // view unchanged.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }


                });

    }

    /**
     * 领取签到奖励
     */

    public void rewardClick(final int days) {

        // The body is the Gson JSON of RewardBean(days), so its field names come from RewardBean.
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl + "/api/appinfo/getSignReward")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("type", "android")
                .addHeader("deviceId", getAndroidId())
                .content(
                        new Gson().toJson(
                                new RewardBean(days))
                )
                .build()
                .execute(new EveryDaySignCallback() {
                    @Override
                    public void onResponse(SignEntity response, int id) {
                        super.onResponse(response, id);

                        // On code 0 the tile matching days is swapped to its claimed text. A days
                        // value outside 3, 7, 15, 20 and 28 changes no view but still toasts msg.
                        // Both outcomes toast the server's msg.
                        if (response.getCode() == 0) {

                            if (days == 3) {
                                text1.setVisibility(View.VISIBLE);
                                gift1.setVisibility(View.GONE);

                            } else if (days == 7) {
                                text2.setVisibility(View.VISIBLE);
                                gift2.setVisibility(View.GONE);
                            } else if (days == 15) {
                                text3.setVisibility(View.VISIBLE);
                                gift3.setVisibility(View.GONE);
                            } else if (days == 20) {
                                text4.setVisibility(View.VISIBLE);
                                gift4.setVisibility(View.GONE);
                            } else if (days == 28) {
                                text5.setVisibility(View.VISIBLE);
                                gift5.setVisibility(View.GONE);
                            }

                            Toast.makeText(EveryDaySignActivity.this, response.getMsg() + "", Toast.LENGTH_LONG).show();
                        } else {

                            Toast.makeText(EveryDaySignActivity.this, response.getMsg() + "", Toast.LENGTH_LONG).show();

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures change no views here.
                        super.onError(call, e, id);
                    }

                });

    }

    /**
     * 获取签到信息
     */

    public void getSignInfo() {

        // Posts an empty body. On success it rebuilds the whole screen state from the reply: the
        // counter, the two seven-slot rows, the day list and adapter node, the shared sign-time
        // list, and the claimed reward tiles.
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl + "/api/appinfo/signInInfo")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("type", "android")
                .addHeader("deviceId", getAndroidId())
                .content("")
                .build()
                .execute(new SignInfoCallback() {
                    @Override
                    public void onResponse(SignInfoEntity response, int id) {
                        super.onResponse(response, id);
                        if (response.getCode() == 0) {
                            // The total sign-in count, as opposed to the run length lineDay used
                            // below.
                            dayResult.setText(response.getResult().getTotalDay() + "");

                            // Each branch lights the first lineDay shense views and the qianse
                            // views after them. For example, lineDay 3 shows shense1 to shense3
                            // plus qianse4 to qianse7. A lineDay outside 0 to 7 matches no branch
                            // and leaves both rows as they were.
                            if (response.getResult().getLineDay() == 0) {
                                shense1.setVisibility(View.GONE);
                                shense2.setVisibility(View.GONE);
                                shense3.setVisibility(View.GONE);
                                shense4.setVisibility(View.GONE);
                                shense5.setVisibility(View.GONE);
                                shense6.setVisibility(View.GONE);
                                shense7.setVisibility(View.GONE);

                                qianse1.setVisibility(View.VISIBLE);
                                qianse2.setVisibility(View.VISIBLE);
                                qianse3.setVisibility(View.VISIBLE);
                                qianse4.setVisibility(View.VISIBLE);
                                qianse5.setVisibility(View.VISIBLE);
                                qianse6.setVisibility(View.VISIBLE);
                                qianse7.setVisibility(View.VISIBLE);

                            } else if (response.getResult().getLineDay() == 1) {
                                shense1.setVisibility(View.VISIBLE);
                                shense2.setVisibility(View.GONE);
                                shense3.setVisibility(View.GONE);
                                shense4.setVisibility(View.GONE);
                                shense5.setVisibility(View.GONE);
                                shense6.setVisibility(View.GONE);
                                shense7.setVisibility(View.GONE);

                                qianse1.setVisibility(View.GONE);
                                qianse2.setVisibility(View.VISIBLE);
                                qianse3.setVisibility(View.VISIBLE);
                                qianse4.setVisibility(View.VISIBLE);
                                qianse5.setVisibility(View.VISIBLE);
                                qianse6.setVisibility(View.VISIBLE);
                                qianse7.setVisibility(View.VISIBLE);

                            } else if (response.getResult().getLineDay() == 2) {
                                shense1.setVisibility(View.VISIBLE);
                                shense2.setVisibility(View.VISIBLE);
                                shense3.setVisibility(View.GONE);
                                shense4.setVisibility(View.GONE);
                                shense5.setVisibility(View.GONE);
                                shense6.setVisibility(View.GONE);
                                shense7.setVisibility(View.GONE);

                                qianse1.setVisibility(View.GONE);
                                qianse2.setVisibility(View.GONE);
                                qianse3.setVisibility(View.VISIBLE);
                                qianse4.setVisibility(View.VISIBLE);
                                qianse5.setVisibility(View.VISIBLE);
                                qianse6.setVisibility(View.VISIBLE);
                                qianse7.setVisibility(View.VISIBLE);
                            } else if (response.getResult().getLineDay() == 3) {
                                shense1.setVisibility(View.VISIBLE);
                                shense2.setVisibility(View.VISIBLE);
                                shense3.setVisibility(View.VISIBLE);
                                shense4.setVisibility(View.GONE);
                                shense5.setVisibility(View.GONE);
                                shense6.setVisibility(View.GONE);
                                shense7.setVisibility(View.GONE);

                                qianse1.setVisibility(View.GONE);
                                qianse2.setVisibility(View.GONE);
                                qianse3.setVisibility(View.GONE);
                                qianse4.setVisibility(View.VISIBLE);
                                qianse5.setVisibility(View.VISIBLE);
                                qianse6.setVisibility(View.VISIBLE);
                                qianse7.setVisibility(View.VISIBLE);
                            } else if (response.getResult().getLineDay() == 4) {
                                shense1.setVisibility(View.VISIBLE);
                                shense2.setVisibility(View.VISIBLE);
                                shense3.setVisibility(View.VISIBLE);
                                shense4.setVisibility(View.VISIBLE);
                                shense5.setVisibility(View.GONE);
                                shense6.setVisibility(View.GONE);
                                shense7.setVisibility(View.GONE);

                                qianse1.setVisibility(View.GONE);
                                qianse2.setVisibility(View.GONE);
                                qianse3.setVisibility(View.GONE);
                                qianse4.setVisibility(View.GONE);
                                qianse5.setVisibility(View.VISIBLE);
                                qianse6.setVisibility(View.VISIBLE);
                                qianse7.setVisibility(View.VISIBLE);
                            } else if (response.getResult().getLineDay() == 5) {
                                shense1.setVisibility(View.VISIBLE);
                                shense2.setVisibility(View.VISIBLE);
                                shense3.setVisibility(View.VISIBLE);
                                shense4.setVisibility(View.VISIBLE);
                                shense5.setVisibility(View.VISIBLE);
                                shense6.setVisibility(View.GONE);
                                shense7.setVisibility(View.GONE);

                                qianse1.setVisibility(View.GONE);
                                qianse2.setVisibility(View.GONE);
                                qianse3.setVisibility(View.GONE);
                                qianse4.setVisibility(View.GONE);
                                qianse5.setVisibility(View.GONE);
                                qianse6.setVisibility(View.VISIBLE);
                                qianse7.setVisibility(View.VISIBLE);
                            } else if (response.getResult().getLineDay() == 6) {
                                shense1.setVisibility(View.VISIBLE);
                                shense2.setVisibility(View.VISIBLE);
                                shense3.setVisibility(View.VISIBLE);
                                shense4.setVisibility(View.VISIBLE);
                                shense5.setVisibility(View.VISIBLE);
                                shense6.setVisibility(View.VISIBLE);
                                shense7.setVisibility(View.GONE);

                                qianse1.setVisibility(View.GONE);
                                qianse2.setVisibility(View.GONE);
                                qianse3.setVisibility(View.GONE);
                                qianse4.setVisibility(View.GONE);
                                qianse5.setVisibility(View.GONE);
                                qianse6.setVisibility(View.GONE);
                                qianse7.setVisibility(View.VISIBLE);
                            }else if (response.getResult().getLineDay() == 7) {
                                shense1.setVisibility(View.VISIBLE);
                                shense2.setVisibility(View.VISIBLE);
                                shense3.setVisibility(View.VISIBLE);
                                shense4.setVisibility(View.VISIBLE);
                                shense5.setVisibility(View.VISIBLE);
                                shense6.setVisibility(View.VISIBLE);
                                shense7.setVisibility(View.VISIBLE);

                                qianse1.setVisibility(View.GONE);
                                qianse2.setVisibility(View.GONE);
                                qianse3.setVisibility(View.GONE);
                                qianse4.setVisibility(View.GONE);
                                qianse5.setVisibility(View.GONE);
                                qianse6.setVisibility(View.GONE);
                                qianse7.setVisibility(View.GONE);
                            }
                            // The adapter was built on this same timeList instance, so the list
                            // must be refilled in place rather than replaced. Otherwise
                            // notifyDataSetChanged would redraw an old list.
                            timeList.clear();
                            timeList.addAll(response.getResult().getSignInList());
                            // Clearing first keeps entries from an earlier reply out of the shared
                            // list, so it always matches timeList's order and length.
                            CommonValue.signTimeList.clear();
                            for (int i = 0; i < timeList.size(); i++) {
                                // Each signTime is also copied into the shared CommonValue.signTimeList,
                                // so other screens reading that list see these entries.
                                CommonValue.signTimeList.add(timeList.get(i).getSignTime());
                            }
                            // The node is set before notifying, so the redraw uses both the new
                            // list and the new lineDay together.
                            everyDayRecycleAdapter.setCurrentNode(response.getResult().getLineDay());
                            everyDayRecycleAdapter.notifyDataSetChanged();
                            // Refilled in place, like timeList, from the reply's reward records.
                            signRewardList.clear();
                            signRewardList.addAll(response.getResult().getSignRewardList());
                            // Each record whose rewardDay is one of the five thresholds marks that
                            // tile claimed. Other rewardDay values are ignored. The loop only ever
                            // switches tiles to the claimed state and never shows a gift again, so
                            // a tile hidden earlier in this activity stays hidden even if a later
                            // reply omits it.
                            for (int i = 0; i < signRewardList.size(); i++) {

                                if (signRewardList.get(i).getRewardDay() == 3) {
                                    text1.setVisibility(View.VISIBLE);
                                    gift1.setVisibility(View.GONE);
                                } else if (signRewardList.get(i).getRewardDay() == 7) {
                                    text2.setVisibility(View.VISIBLE);
                                    gift2.setVisibility(View.GONE);
                                } else if (signRewardList.get(i).getRewardDay() == 15) {
                                    text3.setVisibility(View.VISIBLE);
                                    gift3.setVisibility(View.GONE);
                                } else if (signRewardList.get(i).getRewardDay() == 20) {
                                    text4.setVisibility(View.VISIBLE);
                                    gift4.setVisibility(View.GONE);
                                } else if (signRewardList.get(i).getRewardDay() == 28) {
                                    text5.setVisibility(View.VISIBLE);
                                    gift5.setVisibility(View.GONE);
                                }
                            }


                        } else {

                            // A non-zero code leaves every view and list from the previous reply
                            // untouched.
                            Toast.makeText(EveryDaySignActivity.this, response.getMsg() + "", Toast.LENGTH_LONG).show();

                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures leave the previous state on screen.
                        super.onError(call, e, id);
                    }

                });

    }

    /**
     * android_id
     */
    public String getAndroidId() {
        // Reads ANDROID_ID from Settings.Secure on every call. Each request calls this once while
        // building its headers, and the value is also stored in the shared CommonValue.androidId
        // for other code to read.
        String androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.i("androidId", androidId);
        CommonValue.androidId = androidId;
        return androidId;
    }

    /**
     * 时间戳转换
     */
    public String descriptiveData(long dateMillis) {
        // Stays null when the years differ, which is what makes the method return only the full
        // formatted date.
        String text = null;
        String format = "yyyy-MM-dd HH:mm:ss";
        Calendar oldCalendar = Calendar.getInstance();
        Calendar newCalendar = Calendar.getInstance();
        newCalendar.setTimeInMillis(dateMillis);
        // 同一年
        if (oldCalendar.get(Calendar.YEAR) == newCalendar.get(Calendar.YEAR)) {
            int oldDay = oldCalendar.get(Calendar.DAY_OF_YEAR);
            int newDay = newCalendar.get(Calendar.DAY_OF_YEAR);
            // Within the same year the date is carried by text, so the time part drops the date.
            format = "HH:mm:ss";
            // Positive differences mean dateMillis is earlier in the year. Only same-year values
            // reach here, so 31 December versus 1 January of the next year goes down the
            // full-format path rather than counting as one day.
            switch (oldDay - newDay) {
                // Differences of 0, 1 and -1 each get their own fixed label instead of a month.day
                // form.
                case 0: // 今天
                    text = "\u4eca\u5929";
                    break;
                case 1:
                    text = "\u6628\u5929";
                    break;
                case -1:
                    text = "\u660e\u5929";
                    break;
                // These cases and the default all build the same "month.day" text; MONTH is
                // zero-based, hence the +1, so day 98 of a non-leap year gives "4.8".
                case 2: // 前天
                case 3:
                    text = (newCalendar.get(Calendar.MONTH) + 1) + "." + newCalendar.get(Calendar.DAY_OF_MONTH);
                    break;
                case -2: // 后天 || -3 大后天
                case -3:
                    text = (newCalendar.get(Calendar.MONTH) + 1) + "." + newCalendar.get(Calendar.DAY_OF_MONTH);
                    break;

                default:
                    text = (newCalendar.get(Calendar.MONTH) + 1) + "." + newCalendar.get(Calendar.DAY_OF_MONTH);
                    break;

            }
            // Only same-year calls append the label to list and notify the adapter.
            list.add(text);
            everyDayRecycleAdapter.notifyDataSetChanged();
        }
        // Uses the default locale; the pattern itself uses only digits and separators.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        String time = simpleDateFormat.format(newCalendar.getTime());
        // Every switch branch sets text, so it is non-empty exactly when the years matched.
        if (!TextUtils.isEmpty(text)) {
            return text + " " + time;
        } else {
            return time;
        }
    }

    /**
     * Parses the "yyyy-MM-dd HH:mm:ss" pattern in the default time zone and returns epoch
     * milliseconds. It throws ParseException when the start of s does not match. The default
     * lenient parsing rolls out-of-range fields over instead of rejecting them; for example, a
     * month of 13 becomes January of the following year.
     */
    public long dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        return date.getTime();
    }


}
