/*
 * Checks the screen that follows a daily sign-in click: it is opened with the very intent the sign
 * screen started, and it must show the running count of signed-in days.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import org.junit.Test;

/** The sign-in success screen, as the sign-in screen opens it. */
public class SignSuccessDialogActivityTest extends AppTest {
    @Test
    public void showsTheDaysOfTheSignIn() {
        started(login(PHONE));
        EveryDaySignActivity sign = open(EveryDaySignActivity.class);
        click(sign, R.id.click_sign);
        SignSuccessDialogActivity a = open(SignSuccessDialogActivity.class, started(sign));
        assertEquals("已签到5天,继续加油!", text(a, R.id.signDays));
    }
}
