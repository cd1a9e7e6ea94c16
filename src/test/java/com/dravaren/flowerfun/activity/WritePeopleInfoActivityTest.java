/*
 * Checks the exchange form from end to end through the exchange helper. A user with enough points
 * gets a success toast, the form closes, and the exchange is listed with its address and the
 * product's points. A user short of points sees the server's own refusal and the form stays open.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The exchange form, reached from the product screen. */
public class WritePeopleInfoActivityTest extends AppTest {
    /** Logs the user in, opens the product, taps exchange, fills the form and sends it; waits for the answer. */
    private static WritePeopleInfoActivity exchange(String phone, int productId) {
        started(login(phone));
        GoodsDetailActivity goods = open(GoodsDetailActivity.class, new Intent().putExtra("productId", productId));
        // The product's title arrives asynchronously, so exchange is tapped only once the product
        // has loaded.
        await(() -> text(goods, R.id.title).length() > 0);
        click(goods, R.id.exchange);
        WritePeopleInfoActivity a = open(WritePeopleInfoActivity.class, started(goods));
        ((TextView) a.findViewById(R.id.userName)).setText("小花");
        ((TextView) a.findViewById(R.id.userPhone)).setText(phone);
        ((TextView) a.findViewById(R.id.address)).setText("杭州市西湖区文三路2号");
        // Clearing earlier toasts makes the wait below stop only on the answer to this send, not
        // on a toast shown while logging in or loading.
        ShadowToast.reset();
        click(a, R.id.exchange);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return a;
    }

    @Test
    public void exchangeSucceedsFinishesAndIsListedWithTheProductsPoints() {
        WritePeopleInfoActivity a = exchange(PHONE, 1);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        DuiHuanListActivity list = open(DuiHuanListActivity.class);
        await(() -> shows(list, "兑换地址：杭州市西湖区文三路2号"));
        assertTrue(shows(list, "趣豆：300"));
    }

    @Test
    public void aUserWithTooFewPointsGetsTheServersMessageAndStays() {
        // A different phone logs in as a user with too few points for product 2, and the toast
        // carries the server's text.
        WritePeopleInfoActivity a = exchange("13900139000", 2);
        assertEquals("趣豆不足", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
