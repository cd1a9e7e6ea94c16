/*
 * Opens the luck draw screen without login and checks that its record icon starts
 * LuckDrawRecordActivity.
 */
package com.dravaren.flowerfun.activity;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import org.junit.Test;

/** The luck draw screen. */
public class EveryDayLuckDrawActivityTest extends AppTest {
    @Test
    public void recordIconOpensTheRecords() {
        EveryDayLuckDrawActivity a = open(EveryDayLuckDrawActivity.class);
        click(a, R.id.luckDrawRecord);
        assertStarted(LuckDrawRecordActivity.class, a);
    }
}
