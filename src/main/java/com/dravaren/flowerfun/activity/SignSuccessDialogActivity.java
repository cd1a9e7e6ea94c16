/*
 * Shows a sign-in success dialog that reports the number of days signed in, taken as a string from
 * the "dayResult" intent extra.
 */
package com.dravaren.flowerfun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dravaren.flowerfun.R;

public class SignSuccessDialogActivity extends AppCompatActivity {
    private Intent intent;
    private TextView signDays;
    private String dayResult;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_success_dialog);
        signDays =findViewById(R.id.signDays);
        intent = getIntent();
        dayResult = intent.getStringExtra("dayResult");
        // The text reads "signed in for N days, keep it up!". If the extra is missing, string
        // concatenation inserts "null" in place of N.
        signDays.setText("已签到"+dayResult+"天,继续加油!");
    }
}
