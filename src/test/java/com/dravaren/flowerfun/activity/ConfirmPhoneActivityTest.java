/*
 * Logs in with PHONE, opens the second phone-change step with NEW_PHONE typed in, and drives the
 * code request and the confirmation. change() waits for a fresh SMS code for the new phone, types
 * it and waits for the screen to finish. The later tests check that the account is then reached
 * through the new phone. A wrong code leaves the screen open.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import org.junit.Test;

/** Changing the phone, step two: the new phone and its SMS code. */
public class ConfirmPhoneActivityTest extends AppTest {
    private static final String NEW_PHONE = "13500135000";

    /**
     * Login comes before opening, and the new number is typed straight into myPhone so each test
     * starts from the same filled form.
     */
    private static ConfirmPhoneActivity confirm() {
        login(PHONE);
        ConfirmPhoneActivity confirm = open(ConfirmPhoneActivity.class);
        ((TextView) confirm.findViewById(R.id.myPhone)).setText(NEW_PHONE);
        return confirm;
    }

    @Test
    public void getCodeStartsTheCountdown() {
        // After the click the getCode button turns disabled and its label ends in s while the
        // countdown runs.
        ConfirmPhoneActivity confirm = confirm();
        click(confirm, R.id.getCode);
        await(() -> !confirm.findViewById(R.id.getCode).isEnabled());
        assertTrue(text(confirm, R.id.getCode).endsWith("s"));
    }

    /**
     * The code seen before the request is kept, so the wait ends only on a code issued by this
     * click, not on one left by an earlier test.
     */
    private static void change(ConfirmPhoneActivity confirm) {
        String before = smsCode(NEW_PHONE);
        click(confirm, R.id.getCode);
        await(() -> smsCode(NEW_PHONE) != null && !smsCode(NEW_PHONE).equals(before));
        ((TextView) confirm.findViewById(R.id.testNum)).setText(smsCode(NEW_PHONE));
        click(confirm, R.id.confirm_btn);
        await(confirm::isFinishing);
    }

    @Test
    public void afterTheChangeTheNewPhoneLogsIn() {
        change(confirm());
        login(NEW_PHONE);
        ConsumptionActivity orders = open(ConsumptionActivity.class);
        await(() -> shows(orders, "湖畔花园餐厅"));
    }

    /**
     * ModifyPhoneActivityTest.fromHome reaches the phone-change screen from MainActivity, and its
     * current_tel must now read the new number.
     */
    @Test
    public void afterTheChangeHomeOpensThePhoneChangeWithTheNewPhone() {
        change(confirm());
        assertEquals("当前手机号:" + NEW_PHONE, text(ModifyPhoneActivityTest.fromHome(open(MainActivity.class)), R.id.current_tel));
    }

    /**
     * A code that was never sent; even after all pending work settles, the screen must not be
     * finishing.
     */
    @Test
    public void aWrongCodeKeepsTheScreenOpen() {
        ConfirmPhoneActivity confirm = confirm();
        ((TextView) confirm.findViewById(R.id.testNum)).setText("000000");
        click(confirm, R.id.confirm_btn);
        settle();
        assertFalse(confirm.isFinishing());
    }
}
