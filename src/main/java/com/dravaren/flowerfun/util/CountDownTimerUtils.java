/*
 * Drives a TextView from CountDownTimer callbacks: each tick disables it and shows whole seconds
 * left, and the finish restores the text captured at construction and enables it.
 */
package com.dravaren.flowerfun.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a "get code" button: disabled and showing the seconds left while counting, then
 * its own text and enabled again.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView view;
    private CharSequence text;

    public CountDownTimerUtils(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        // Captured once here, so the button's final text must be set before the timer is built.
        text = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        // Integer division truncates: 59,999 ms left shows "59s".
        view.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        view.setText(text);
        view.setEnabled(true);
    }
}
