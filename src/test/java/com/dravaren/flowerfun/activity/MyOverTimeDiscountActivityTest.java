/*
 * Checks my expired coupons for a logged-in user, the empty image for a user with no coupons, and
 * the back button. Valid coupons must not appear here.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import java.time.LocalDate;

import org.junit.Test;

/** My expired coupons and their empty state. */
public class MyOverTimeDiscountActivityTest extends AppTest {
    @Test
    public void listsTheExpiredCoupons() {
        login(PHONE);
        MyOverTimeDiscountActivity over = open(MyOverTimeDiscountActivity.class);
        await(() -> shows(over, "花语美甲体验券"));
        // Unlike the valid list, this screen prints amounts as "15.0" and "满60.0减15.0" and joins
        // the period with "—"; the period ran from thirty days ago to two days ago.
        assertEquals("15.0", text(over, R.id.price));
        assertTrue(shows(over, "满60.0减15.0"));
        assertTrue(shows(over, "使用期限：" + LocalDate.now().minusDays(30) + "—" + LocalDate.now().minusDays(2)));
        assertFalse(shows(over, "街角面包房早餐券"));
        assertFalse(over.findViewById(R.id.no_coupon).isShown());
    }

    @Test
    public void noCouponsShowsTheEmptyImage() {
        login("13900139000");
        MyOverTimeDiscountActivity over = open(MyOverTimeDiscountActivity.class);
        await(() -> over.findViewById(R.id.no_coupon).isShown());
        // With no coupons the list is GONE and only the empty image shows.
        assertEquals(View.GONE, over.findViewById(R.id.discount_recyclerview).getVisibility());
    }

    @Test
    public void backFinishes() {
        MyOverTimeDiscountActivity over = open(MyOverTimeDiscountActivity.class);
        click(over, R.id.discount_finish);
        assertTrue(over.isFinishing());
    }
}
