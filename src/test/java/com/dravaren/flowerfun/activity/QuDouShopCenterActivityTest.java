/*
 * Checks the point shop's product grid. Row 0 shows the first product's name, points and stock.
 * Tapping a row opens that product's detail with its id, and the back button finishes the screen.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import org.junit.Test;

/** The point shop and its product grid (QuDouShopCenterRecyclerViewAdapter). */
public class QuDouShopCenterActivityTest extends AppTest {
    /**
     * Waits until the grid has bound a holder at position i, since products load asynchronously,
     * then returns its view.
     */
    private static View row(QuDouShopCenterActivity a, int i) {
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        await(() -> grid.findViewHolderForAdapterPosition(i) != null);
        return grid.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void rowsShowTheProductsNamePointsAndStock() {
        View row = row(open(QuDouShopCenterActivity.class), 0);
        assertTrue(shows(row, "花花帆布包"));
        assertTrue(shows(row, "300.0"));
        assertTrue(shows(row, "12"));
    }

    @Test
    public void aRowTapOpensItsProductDetail() {
        QuDouShopCenterActivity a = open(QuDouShopCenterActivity.class);
        row(a, 1).performClick();
        Intent next = started(a);
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row at position 1 must pass product id 2; the test pins the id from the data rather
        // than the position.
        assertEquals(2, next.getIntExtra("productId", -1));
    }

    @Test
    public void backFinishes() {
        QuDouShopCenterActivity a = open(QuDouShopCenterActivity.class);
        click(a, R.id.about_hlq_finish);
        assertTrue(a.isFinishing());
    }
}
