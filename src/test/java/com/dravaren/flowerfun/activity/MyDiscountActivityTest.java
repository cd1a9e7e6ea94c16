/*
 * Checks my valid coupons for a logged-in user: each coupon's amount, rule, period and picture. A
 * user with no coupons sees the empty image. The screen also has a button to the expired coupons
 * and a back button. Expired coupons must not appear here.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** My valid coupons, their empty state and the way to the expired ones. */
public class MyDiscountActivityTest extends AppTest {
    @Test
    public void listsTheValidCoupons() {
        login(PHONE);
        MyDiscountActivity mine = open(MyDiscountActivity.class);
        await(() -> shows(mine, "街角面包房早餐券"));
        // The valid list shows the amount without decimals ("5") and joins the period with "~";
        // the expired screen formats these differently, so the two sets of expectations are not
        // interchangeable.
        assertEquals("5", text(mine, R.id.price));
        assertTrue(shows(mine, "满20减5"));
        // The period comes from server dates relative to today: from five days ago to fifteen days
        // ahead.
        assertTrue(shows(mine, "使用期限：" + LocalDate.now().minusDays(5) + "~" + LocalDate.now().plusDays(15)));
        assertFalse(shows(mine, "花语美甲体验券"));
        assertFalse(mine.findViewById(R.id.no_coupon).isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void couponShowsItsPicture() {
        login(PHONE);
        MyDiscountActivity mine = open(MyDiscountActivity.class);
        // The row view exists only after the list loads, so the test waits for it before waiting
        // for its image.
        await(() -> mine.findViewById(R.id.shop_pic) != null);
        SimpleDraweeView picture = mine.findViewById(R.id.shop_pic);
        await(() -> picture.getHierarchy().hasImage());
    }

    @Test
    public void noCouponsShowsTheEmptyImage() {
        login("13900139000");
        MyDiscountActivity mine = open(MyDiscountActivity.class);
        await(() -> mine.findViewById(R.id.no_coupon).isShown());
        assertEquals(View.GONE, mine.findViewById(R.id.discount_recyclerview).getVisibility());
    }

    @Test
    public void seeOvertimeOpensTheExpiredCoupons() {
        // The button needs no login or loaded data; it only has to start the expired coupons
        // screen.
        MyDiscountActivity mine = open(MyDiscountActivity.class);
        click(mine, R.id.see_overtime_coupon);
        assertStarted(MyOverTimeDiscountActivity.class, mine);
    }

    @Test
    public void backFinishes() {
        MyDiscountActivity mine = open(MyDiscountActivity.class);
        click(mine, R.id.discount_finish);
        assertTrue(mine.isFinishing());
    }
}
