/*
 * Exercises the comment list of business 101 with score 4.6: the full list, the picture filter,
 * the three sets of tab buttons, and taps made while a load is still pending. Each tab button
 * shows one of relativelayout1 to 3, and a tap empties the adapter before the new rows arrive,
 * which tab() checks. The tall h1200dp screen lets all three rows be laid out at once, so child
 * counts can equal item counts.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h1200dp")
public class CommonListActivityTest extends AppTest {
    private static CommonListActivity open() {
        return open(CommonListActivity.class, new Intent().putExtra("businessId", "101").putExtra("fraction", 4.6));
    }

    /**
     * Waiting for both counts to equal count means the rows are bound as well as loaded, so
     * getChildAt(i) returns real rows afterwards.
     */
    private static RecyclerView rows(CommonListActivity list, int count) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        await(() -> rows.getAdapter().getItemCount() == count && rows.getChildCount() == count);
        return rows;
    }

    /**
     * The adapter must be empty right after the click, before any wait, and then reach count rows.
     * For example, havePic leaves one row and only relativelayout3 visible, while all leaves three
     * rows and only relativelayout2 visible.
     */
    private static void tab(CommonListActivity list, int tab, int shown, int count) {
        click(list, tab);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        rows(list, count);
        for (int layout : new int[]{R.id.relativelayout1, R.id.relativelayout2, R.id.relativelayout3}) {
            assertEquals(layout == shown, list.findViewById(layout).getVisibility() == View.VISIBLE);
        }
    }

    /**
     * The dates are relative to today, so the expected time text is built from LocalDate. The
     * first comment has pictures, so its goods_img shows and its inner recycler binds two images
     * later, hence the wait. The second has none: its inner recycler stays empty and goods_img is
     * hidden.
     */
    @Test
    public void listsAllCommentsWithThePictureCount() {
        CommonListActivity list = open();
        RecyclerView rows = rows(list, 3);
        View first = rows.getChildAt(0), second = rows.getChildAt(1);
        assertEquals("有图(1)", text(list, R.id.havePic));
        assertTrue(list.findViewById(R.id.relativelayout1).isShown());
        assertTrue(shows(first, "阿乐") && shows(first, "鱼很新鲜，环境也好。"));
        assertTrue(shows(first, LocalDate.now().minusDays(1) + " 19:20:00"));
        assertTrue(first.findViewById(R.id.star5).isShown());
        assertTrue(first.findViewById(R.id.goods_img).isShown());
        await(() -> ((RecyclerView) first.findViewById(R.id.recycler)).getChildCount() == 2);
        assertEquals(0, ((RecyclerView) second.findViewById(R.id.recycler)).getChildCount());
        assertTrue(shows(second, "晴天") && shows(second, "排队有点久。"));
        assertFalse(second.findViewById(R.id.star4).isShown());
        assertTrue(second.findViewById(R.id.starlin4).isShown());
        assertFalse(second.findViewById(R.id.goods_img).isShown());
    }

    @Test
    public void picturesTabShowsOnlyCommentsWithPictures() {
        CommonListActivity list = open();
        rows(list, 3);
        tab(list, R.id.havePic, R.id.relativelayout3, 1);
        View only = rows(list, 1).getChildAt(0);
        assertTrue(shows(only, "阿乐"));
        assertTrue(only.findViewById(R.id.goods_img).isShown());
        assertEquals("有图(1)", text(list, R.id.havePic2));
    }

    @Test
    public void everyTabButtonSwitchesTheList() {
        CommonListActivity list = open();
        rows(list, 3);
        tab(list, R.id.all, R.id.relativelayout2, 3);
        tab(list, R.id.all1, R.id.relativelayout2, 3);
        tab(list, R.id.havePic1, R.id.relativelayout3, 1);
        tab(list, R.id.havePic2, R.id.relativelayout3, 1);
        tab(list, R.id.all2, R.id.relativelayout2, 3);
    }

    /**
     * The short h400dp screen makes the list scrollable. Scrolling 2000px right after the tab tap,
     * while the reload is pending, must still end with three items and laid-out rows.
     */
    @Test
    @Config(qualifiers = "h400dp")
    public void scrollingRightAfterATabTapKeepsTheList() {
        CommonListActivity list = open();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        await(() -> rows.getChildCount() > 0);
        click(list, R.id.all);
        rows.scrollBy(0, 2000);
        await(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() > 0);
    }

    /**
     * Both taps land before any load completes, so two loads are in flight. The count may be the
     * one picture row or the three rows, but never rows appended by both loads.
     */
    @Test
    public void twoQuickTabTapsListNoCommentTwice() {
        CommonListActivity list = open();
        click(list, R.id.all);
        click(list, R.id.havePic);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        await(() -> rows.getAdapter().getItemCount() > 0);
        settle();
        assertTrue(rows.getAdapter().getItemCount() <= 3); // the business has three comments
    }

    @Test
    public void backFinishes() {
        CommonListActivity list = open();
        click(list, R.id.about_hlq_finish);
        assertTrue(list.isFinishing());
    }
}
