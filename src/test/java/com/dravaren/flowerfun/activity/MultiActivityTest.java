/*
 * Reaches the red packet days list the way a user does, from business 101's detail screen.
 * MultiActivity therefore gets the intent that the detail screen built, not one made by the test.
 * The test then checks three days in list order: today, in two days and in five days.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import java.time.LocalDate;

import org.junit.Test;

public class MultiActivityTest extends AppTest {
    private static MultiActivity openFromTheBusiness() {
        BusinessDetailActivity detail = open(BusinessDetailActivity.class, new Intent().putExtra("businessId", "101"));
        // The detail screen's data must arrive before the button is tapped, so the started intent
        // can carry loaded values.
        await(() -> !text(detail, R.id.shopName).isEmpty());
        click(detail, R.id.bigPacketDay);
        return open(MultiActivity.class, started(detail));
    }

    @Test
    public void listsTheBusinessesRedPacketDays() {
        MultiActivity multi = openFromTheBusiness();
        ListView list = multi.findViewById(R.id.list);
        // Only laid-out child views are checked, so all three rows must fit on screen at once.
        await(() -> list.getChildCount() == 3);
        assertTrue(shows(list.getChildAt(0), LocalDate.now().toString()));
        assertTrue(shows(list.getChildAt(1), LocalDate.now().plusDays(2).toString()));
        assertTrue(shows(list.getChildAt(2), LocalDate.now().plusDays(5).toString()));
    }

    @Test
    public void backFinishes() {
        MultiActivity multi = openFromTheBusiness();
        click(multi, R.id.about_hlq_finish);
        assertTrue(multi.isFinishing());
    }
}
