/*
 * Logs in, opens the exchange records screen and checks one record's name, address, points and
 * time, plus the back control without login.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import java.time.LocalDate;

import org.junit.Test;

/** The exchange records screen and its rows (DuiHuanListRecyclerViewAdapter). */
public class DuiHuanListActivityTest extends AppTest {
    @Test
    public void rowsShowTheRecordsNameAddressPointsAndTime() {
        login(PHONE);
        DuiHuanListActivity a = open(DuiHuanListActivity.class);
        await(() -> shows(a, "花语马克杯"));
        assertTrue(shows(a, "兑换地址：杭州市西湖区文三路1号"));
        assertTrue(shows(a, "趣豆：150"));
        // The points label must be followed by the number; this checks that the item name is not
        // shown in its place.
        assertFalse(shows(a, "趣豆：花语马克杯"));
        // The exchange time is five days before today at 14:00.
        assertTrue(shows(a, LocalDate.now().minusDays(5) + " 14:00:00"));
    }

    @Test
    public void backFinishes() {
        DuiHuanListActivity a = open(DuiHuanListActivity.class);
        click(a, R.id.about_hlq_finish);
        assertTrue(a.isFinishing());
    }
}
