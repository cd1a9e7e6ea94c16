/*
 * Opens the type with modelName 美食 and typeId 1 for today's range, then checks
 * BigRBHDetailActivity's three tabs, each a page in the activity's views list with its own
 * RecyclerView: tab titles and the red colour of the tapped tab, the city filter, each tab's sort
 * order, and the extras a row sends to BusinessDetailActivity. Rows are read off the laid-out
 * children, so the tall screen qualifier lets all three rows lay out. Tests that tap tabs quickly
 * then settle, to check that overlapping replies don't duplicate rows.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.constant.CommonValue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** Businesses of one type in three tabs: best sales, nearest, best rated. */
@Config(qualifiers = "w360dp-h1000dp")
public class BigRBHDetailActivityTest extends AppTest {
    private static final List<String> TABS = Arrays.asList("销量最好", "离我最近", "评论最好");

    @Before
    public void setUp() {
        inHangzhou();
    }

    private static BigRBHDetailActivity openFood() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return open(BigRBHDetailActivity.class, new Intent().putExtra("modelName", "美食").putExtra("typeId", "1")
                .putExtra("beginTime", today).putExtra("endTime", today));
    }

    private static TextView tab(BigRBHDetailActivity detail, int page) {
        // The tab strip ftl_1 holds one container whose children are the tab TextViews in page
        // order, and this lookup relies on that nesting.
        return (TextView) ((ViewGroup) ((ViewGroup) detail.findViewById(R.id.ftl_1)).getChildAt(0)).getChildAt(page);
    }

    private static RecyclerView page(BigRBHDetailActivity detail, int page) {
        // Reads the activity's views field directly, so a page's list can be reached even when
        // another page is on screen.
        return detail.views.get(page).findViewById(R.id.bigrbh_detail_recyclerview);
    }

    private static List<String> names(BigRBHDetailActivity detail, int page) {
        List<String> names = new ArrayList<>();
        RecyclerView list = page(detail, page);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private static void awaitNames(BigRBHDetailActivity detail, int page, String... names) {
        // List equality needs both order and count to match, so a duplicate or missing row keeps
        // waiting until the timeout.
        await(() -> names(detail, page).equals(Arrays.asList(names)));
    }

    @Test
    public void backFinishes() {
        BigRBHDetailActivity detail = openFood();
        click(detail, R.id.about_hlq_finish);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void showsTheTypeAndThreeTabsWithTheTappedOneInRed() {
        BigRBHDetailActivity detail = openFood();
        assertEquals("美食", text(detail, R.id.titleTv));
        for (int i = 0; i < 3; i++) {
            assertEquals(TABS.get(i), tab(detail, i).getText().toString());
            // Tab 0 starts in 0xffd0021b and the others in #777777; a tap moves the red to the
            // tapped tab.
            assertEquals(i == 0 ? 0xffd0021b : Color.parseColor("#777777"), tab(detail, i).getCurrentTextColor());
        }
        tab(detail, 2).performClick();
        assertEquals(0xffd0021b, tab(detail, 2).getCurrentTextColor());
        assertEquals(Color.parseColor("#777777"), tab(detail, 0).getCurrentTextColor());
    }

    @Test
    public void withoutAnExtraTheTitleReadsNull() {
        // With no extras at all, the title shows the text null rather than staying empty.
        assertEquals("null", text(open(BigRBHDetailActivity.class), R.id.titleTv));
    }

    @Test
    public void withAChosenCityOnlyItsBusinessesAreListed() {
        CommonValue.isChange = true;
        // Chosen-city mode keeps the two local businesses in sales order and drops 外滩小馆.
        awaitNames(openFood(), 0, "老街面馆", "湖畔花园餐厅");
    }

    @Test
    @Config(qualifiers = "w360dp-h300dp")
    public void scrollingRightAfterTabTapsKeepsTheList() {
        BigRBHDetailActivity detail = openFood();
        // Waits for the first load so that the taps away and back start a reload that may still be
        // pending when the scroll runs.
        await(() -> page(detail, 0).getChildCount() > 0);
        tab(detail, 1).performClick();
        tab(detail, 0).performClick();
        page(detail, 0).scrollBy(0, 1000);
        await(() -> page(detail, 0).getChildCount() > 0);
    }

    @Test
    public void twoQuickTabTapsListEachBusinessOnce() {
        BigRBHDetailActivity detail = openFood();
        tab(detail, 1).performClick();
        tab(detail, 2).performClick();
        // Tab 1's reply may arrive after tab 2's; settle lets both land, and page 2 must still
        // hold exactly its three rows.
        await(() -> names(detail, 2).size() == 3);
        settle();
        assertEquals(3, page(detail, 2).getAdapter().getItemCount());
    }

    @Test
    public void eachTabSortsItsRowsAndARowOpensItsBusiness() {
        BigRBHDetailActivity detail = openFood();
        String[][] sorted = {{"老街面馆", "湖畔花园餐厅", "外滩小馆"}, {"湖畔花园餐厅", "老街面馆", "外滩小馆"}, {"湖畔花园餐厅", "外滩小馆", "老街面馆"}};
        // The businessId of each tab's top row, matching the first name in that tab's order, with
        // its sales given in the same order below.
        String[] first = {"105", "101", "101"};
        String[] sales = {"月售 : 510笔", "月售 : 320笔", "月售 : 320笔"};
        for (int p = 0; p < 3; p++) {
            tab(detail, p).performClick();
            awaitNames(detail, p, sorted[p]);
            RecyclerView list = page(detail, p);
            assertEquals(sales[p], ((TextView) list.getChildAt(0).findViewById(R.id.month_sell)).getText().toString());
            View far = list.getChildAt(Arrays.asList(sorted[p]).indexOf("外滩小馆"));
            // On this screen the far business shows its distance with three digits before the
            // point, where the big list shows >10 km.
            assertTrue(((TextView) far.findViewById(R.id.distance)).getText().toString().matches("\\d{3}\\.\\d+ km"));
            list.getChildAt(0).performClick();
            // started consumes this intent, so the next tab's row click is read fresh.
            Intent business = started(detail);
            assertEquals(BusinessDetailActivity.class.getName(), business.getComponent().getClassName());
            assertEquals(first[p], business.getStringExtra("businessId"));
            assertEquals("杭州市", business.getStringExtra("cityName"));
            assertEquals(CommonValue.baseUrl + "/img/shop" + first[p] + ".png", business.getStringExtra("shopPic"));
        }
    }
}
