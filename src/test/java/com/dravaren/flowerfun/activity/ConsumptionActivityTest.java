/*
 * Logs in and checks the my orders screen: each row's time, amount and pay way, the empty image
 * for an account with no orders, the detail a tap opens, and the long-press delete with its
 * confirmation dialog. orders() waits for the bakery row, order 2, so both rows exist before any
 * test searches them. A confirmed delete changes the stored orders, so a newly opened screen no
 * longer lists it.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders: rows, empty state, a row's detail and deleting after a confirmation. */
public class ConsumptionActivityTest extends AppTest {
    private static ConsumptionActivity orders() {
        login(PHONE);
        ConsumptionActivity orders = open(ConsumptionActivity.class);
        await(() -> shows(orders, "街角面包房"));
        return orders;
    }

    /**
     * Only laid-out children are searched, so the row must be on screen. A missing text fails with
     * that text as the message.
     */
    private static View row(ConsumptionActivity orders, String text) {
        RecyclerView list = orders.findViewById(R.id.consumption_recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    /**
     * Reading pay_style alone keeps the expected label from matching other texts in the row.
     */
    private static String payWay(View row) {
        return ((TextView) row.findViewById(R.id.pay_style)).getText().toString();
    }

    @Test
    public void listsTheOrdersWithTheirPayWay() {
        ConsumptionActivity orders = orders();
        View wx = row(orders, "湖畔花园餐厅");
        // The order time is yesterday at 12:30, built from LocalDate so the test does not depend
        // on the run date.
        assertTrue(shows(wx, LocalDate.now().minusDays(1) + " 12:30:00"));
        assertTrue(shows(wx, "¥128.5"));
        assertEquals("微信", payWay(wx));
        assertEquals("支付宝", payWay(row(orders, "街角面包房")));
        assertFalse(orders.findViewById(R.id.no_order).isShown());
    }

    /**
     * This phone has no orders: the empty image appears and the list is GONE, not just empty.
     */
    @Test
    public void noOrdersShowsTheEmptyImage() {
        login("13900139000");
        ConsumptionActivity orders = open(ConsumptionActivity.class);
        await(() -> orders.findViewById(R.id.no_order).isShown());
        assertEquals(View.GONE, orders.findViewById(R.id.consumption_recyclerview).getVisibility());
    }

    /**
     * The bakery row carries order id 2 as a string in the orderId extra.
     */
    @Test
    public void tappingARowOpensItsDetail() {
        ConsumptionActivity orders = orders();
        row(orders, "街角面包房").performClick();
        Intent next = started(orders);
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("orderId"));
    }

    /**
     * The row disappears only after the success toast. A freshly opened screen waits for the other
     * order and must still lack the bakery, which shows the delete reached the stored orders.
     */
    @Test
    public void confirmedDeleteRemovesTheOrder() {
        ConsumptionActivity orders = orders();
        row(orders, "街角面包房").performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("友情提示", shadowOf(dialog).getTitle().toString());
        assertEquals("您确定要删除吗?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> !shows(orders, "街角面包房"));
        ConsumptionActivity again = open(ConsumptionActivity.class);
        await(() -> shows(again, "湖畔花园餐厅"));
        assertFalse(shows(again, "街角面包房"));
    }

    /**
     * The negative button leaves the row and shows no toast at all.
     */
    @Test
    public void cancelKeepsTheOrder() {
        ConsumptionActivity orders = orders();
        row(orders, "街角面包房").performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(shows(orders, "街角面包房"));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opened without login; the back control finishes the screen regardless.
     */
    @Test
    public void backFinishes() {
        ConsumptionActivity orders = open(ConsumptionActivity.class);
        click(orders, R.id.about_hlq_finish);
        assertTrue(orders.isFinishing());
    }
}
