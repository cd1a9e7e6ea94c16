/*
 * Checks the favourites list and the back button. A logged-in user at a fixed location sees each
 * shop's monthly sales and distance. A user with no favourites sees the empty image instead of the
 * list.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.constant.CommonValue;

import org.junit.Test;

/** My favourites with their distances from here, and the empty state. */
public class MyCollectActivityTest extends AppTest {
    @Test
    public void listsTheFavouritesWithTheirDistance() {
        // The location is set before login and opening, because the distances are computed from
        // it. The first shop is expected at 1.017 km; the second shows 0.0 km, so a zero distance
        // prints with one decimal.
        CommonValue.latitude = 30.259;
        CommonValue.longitude = 120.150;
        login(PHONE);
        MyCollectActivity collect = open(MyCollectActivity.class);
        await(() -> shows(collect, "街角面包房"));
        assertTrue(shows(collect, "月售95"));
        assertTrue(shows(collect, "1.017 km"));
        assertTrue(shows(collect, "湖畔花园餐厅"));
        assertTrue(shows(collect, "月售320"));
        assertTrue(shows(collect, "0.0 km"));
        // The empty image must stay hidden when the list has entries.
        assertFalse(collect.findViewById(R.id.no_business).isShown());
    }

    @Test
    public void noFavouritesShowsTheEmptyImage() {
        // This second phone stands for a user with no data on the server.
        login("13900139000");
        MyCollectActivity collect = open(MyCollectActivity.class);
        await(() -> collect.findViewById(R.id.no_business).isShown());
        // The list itself is GONE, not just empty, when the empty image shows.
        assertEquals(View.GONE, collect.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void backFinishes() {
        MyCollectActivity collect = open(MyCollectActivity.class);
        click(collect, R.id.help_back);
        assertTrue(collect.isFinishing());
    }
}
