/*
 * Checks step one of changing the phone. The screen is reached as a user would reach it: log in,
 * open home from the intent the login started, then tap the home row, so the screen knows the
 * logged-in phone. The tests then request an SMS code, read it back from the server with smsCode,
 * and submit it.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import org.junit.Test;

/** Changing the phone, step one: the current phone's SMS code. */
public class ModifyPhoneActivityTest extends AppTest {
    /** Home's 修改手机号 row, as the user taps it. */
    static ModifyPhoneActivity fromHome(MainActivity main) {
        ((ListView) main.findViewById(R.id.list)).performItemClick(null, 13, 13);
        // Row 13 is "修改手机号" in the home order that MainActivityTest pins; the screen is opened
        // from the intent that tap started, so it gets the real extras.
        return open(ModifyPhoneActivity.class, started(main));
    }

    private static ModifyPhoneActivity modify() {
        // The login's started intent opens home, which carries the session into the tapped row.
        return fromHome(open(MainActivity.class, started(login(PHONE))));
    }

    @Test
    public void showsTheCurrentPhone() {
        assertEquals("当前手机号:" + PHONE, text(modify(), R.id.current_tel));
    }

    @Test
    public void getCodeStartsTheCountdown() {
        ModifyPhoneActivity modify = modify();
        click(modify, R.id.getCode);
        await(() -> !modify.findViewById(R.id.getCode).isEnabled());
        // While counting down, the button is disabled and its label ends in "s".
        assertTrue(text(modify, R.id.getCode).endsWith("s"));
    }

    @Test
    public void theCodeLeadsToTheNewPhoneScreen() {
        ModifyPhoneActivity modify = modify();
        // Records any code already stored for the phone, so the wait below passes only once this
        // request has issued a new code.
        String before = smsCode(PHONE);
        click(modify, R.id.getCode);
        await(() -> smsCode(PHONE) != null && !smsCode(PHONE).equals(before));
        ((TextView) modify.findViewById(R.id.authNum)).setText(smsCode(PHONE));
        // With the right code the screen starts the new-phone confirmation and finishes itself, so
        // back does not return to step one.
        click(modify, R.id.next_step);
        assertStarted(ConfirmPhoneActivity.class, modify);
        assertTrue(modify.isFinishing());
    }

    @Test
    public void aWrongCodeStays() {
        ModifyPhoneActivity modify = modify();
        ((TextView) modify.findViewById(R.id.authNum)).setText("000000");
        // No code was requested in this test, so "000000" cannot match an issued code; settle lets
        // the check finish before the test asserts that the screen stayed open.
        click(modify, R.id.next_step);
        settle();
        assertFalse(modify.isFinishing());
    }
}
