/*
 * Checks the luck draw records screen. Without any login it shows the empty-state text, and its
 * back button finishes it.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertTrue;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import org.junit.Test;

/** The luck draw records screen. */
public class LuckDrawRecordActivityTest extends AppTest {
    @Test
    public void showsTheEmptyState() {
        assertTrue(shows(open(LuckDrawRecordActivity.class), "暂无抽奖记录"));
    }

    @Test
    public void backFinishes() {
        LuckDrawRecordActivity a = open(LuckDrawRecordActivity.class);
        click(a, R.id.about_hlq_finish);
        assertTrue(a.isFinishing());
    }
}
