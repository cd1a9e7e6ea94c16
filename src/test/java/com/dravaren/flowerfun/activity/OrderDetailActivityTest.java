/*
 * Checks one order's detail, looked up by its id among the logged-in user's orders. A known id
 * fills one text block; an unknown id fills it with a not-found message.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import java.time.LocalDate;

import org.junit.Test;

/** One order's detail, found by its id in my orders. */
public class OrderDetailActivityTest extends AppTest {
    private static OrderDetailActivity detail(String orderId) {
        login(PHONE);
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("orderId", orderId));
        // Both outcomes fill the same view, so waiting for it to be non-empty suits either case.
        await(() -> !text(detail, R.id.order_info).isEmpty());
        return detail;
    }

    @Test
    public void showsTheOrder() {
        // The block joins shop, time, payment method and amount with newlines; the order time is
        // four days before today at 08:10.
        assertEquals("商家：街角面包房\n时间：" + LocalDate.now().minusDays(4) + " 08:10:00\n支付方式：支付宝\n金额：¥23.0",
                text(detail("2"), R.id.order_info));
    }

    @Test
    public void anUnknownOrderShowsNotFound() {
        // "99" is an id the user has no order for.
        assertEquals("未找到该订单", text(detail("99"), R.id.order_info));
    }

    @Test
    public void backFinishes() {
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("orderId", "2"));
        click(detail, R.id.about_hlq_finish);
        assertTrue(detail.isFinishing());
    }
}
