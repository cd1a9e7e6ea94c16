/*
 * Logs in and checks the coupon centre: a coupon's value, threshold and validity range, a single
 * claim, the marker on a coupon already claimed, and a refused second claim from another screen.
 * centre() sets the shared CommonValue.isChange flag to false before each opening, then waits for
 * the first coupon's row. A claim is stored beyond the screen, so MyDiscountActivity lists it
 * afterwards.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.constant.CommonValue;

import java.time.LocalDate;

import org.junit.Test;

/** Coupon centre: the coupons, claiming once, the claimed marker and a refused second claim. */
public class GetQuanCenterActivityTest extends AppTest {
    private static GetQuanCenterActivity centre() {
        CommonValue.isChange = false;
        GetQuanCenterActivity centre = open(GetQuanCenterActivity.class);
        await(() -> shows(centre, "湖畔花园餐厅满减券"));
        return centre;
    }

    /**
     * Only laid-out children are searched; a missing text fails with that text as the message.
     */
    private static View row(Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    @Test
    public void listsTheCouponsUnderTheHeader() {
        login(PHONE);
        GetQuanCenterActivity centre = centre();
        assertTrue(shows(centre, "商家优惠券"));
        View row = row(centre, "湖畔花园餐厅满减券");
        assertEquals("20.0", ((TextView) row.findViewById(R.id.cash)).getText().toString());
        // The validity runs from two days before today to twenty days after, so both dates are
        // built from LocalDate.now().
        assertTrue(shows(row, "满100.0减20.0 有效期" + LocalDate.now().minusDays(2) + "~" + LocalDate.now().plusDays(20)));
    }

    /**
     * Once the claimed marker shows, both the claim button and the progress bar are hidden.
     */
    @Test
    public void claimingSwitchesTheRowToClaimedAndAddsItToMyCoupons() {
        login(PHONE);
        View row = row(centre(), "湖畔花园餐厅满减券");
        assertTrue(row.findViewById(R.id.getCoupon).isShown());
        row.findViewById(R.id.getCoupon).performClick();
        await(() -> row.findViewById(R.id.alreadyGet).isShown());
        assertFalse(row.findViewById(R.id.getCoupon).isShown());
        assertFalse(row.findViewById(R.id.progressbar).isShown());
        MyDiscountActivity mine = open(MyDiscountActivity.class);
        await(() -> shows(mine, "湖畔花园餐厅满减券"));
    }

    @Test
    public void aClaimedCouponShowsTheMarker() {
        login(PHONE);
        View row = row(centre(), "街角面包房早餐券");
        assertTrue(row.findViewById(R.id.alreadyGet).isShown());
        assertFalse(row.findViewById(R.id.getCoupon).isShown());
    }

    /**
     * Both screens load the coupon as unclaimed. After the first claims it, tapping the stale
     * second screen's button leaves its row unchanged, still showing the claim button.
     */
    @Test
    public void aSecondClaimIsRefused() {
        login(PHONE);
        View first = row(centre(), "湖畔花园餐厅满减券");
        View second = row(centre(), "湖畔花园餐厅满减券");
        first.findViewById(R.id.getCoupon).performClick();
        await(() -> first.findViewById(R.id.alreadyGet).isShown());
        second.findViewById(R.id.getCoupon).performClick();
        settle();
        assertTrue(second.findViewById(R.id.getCoupon).isShown());
        assertFalse(second.findViewById(R.id.alreadyGet).isShown());
    }

    /**
     * Opened without login; the button still starts MyDiscountActivity.
     */
    @Test
    public void myCouponOpensMyCoupons() {
        GetQuanCenterActivity centre = open(GetQuanCenterActivity.class);
        click(centre, R.id.my_coupon);
        assertStarted(MyDiscountActivity.class, centre);
    }

    @Test
    public void backFinishes() {
        GetQuanCenterActivity centre = open(GetQuanCenterActivity.class);
        click(centre, R.id.about_hlq_finish);
        assertTrue(centre.isFinishing());
    }
}
