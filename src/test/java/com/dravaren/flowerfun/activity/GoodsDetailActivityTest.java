/*
 * Checks the point shop's product screen. Each test opens it with a product id, waits for the
 * server's data, then reads the views or follows the intent that the exchange button starts.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import org.junit.Test;

/** The point shop's product screen. */
public class GoodsDetailActivityTest extends AppTest {
    private static GoodsDetailActivity opened(int productId) {
        GoodsDetailActivity a = open(GoodsDetailActivity.class, new Intent().putExtra("productId", productId));
        // Waits until the title is non-empty; the tests take that as the product's data having
        // arrived, so the other fields can be read.
        await(() -> text(a, R.id.title).length() > 0);
        return a;
    }

    @Test
    public void showsTheProductFromTheServer() {
        GoodsDetailActivity a = opened(1);
        assertEquals("300.0", text(a, R.id.qudoushu));
        assertEquals("花花帆布包", text(a, R.id.miaoshu));
        assertEquals("花花帆布包", text(a, R.id.title));
        assertEquals("库存:12", text(a, R.id.kucun));
        assertEquals("棉麻帆布，容量大。", text(a, R.id.content));
    }

    @Test
    public void exchangeOpensTheFormWithTheProductAndItsPoints() {
        GoodsDetailActivity a = opened(3);
        click(a, R.id.exchange);
        Intent next = started(a);
        assertEquals(WritePeopleInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("productId", -1));
        // The points travel as a double extra, so product 3's 80 points must equal 80.0 exactly
        // (delta 0); the -1 default makes a missing extra fail.
        assertEquals(80.0, next.getDoubleExtra("qudouNum", -1), 0);
    }

    @Test
    public void backFinishes() {
        // Opens with no product id and no wait, so the back button must finish the screen even
        // before any data loads.
        GoodsDetailActivity a = open(GoodsDetailActivity.class);
        click(a, R.id.about_hlq_finish);
        assertTrue(a.isFinishing());
    }
}
