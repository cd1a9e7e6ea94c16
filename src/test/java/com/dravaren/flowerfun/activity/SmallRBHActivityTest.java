/*
 * Checks the small-merchant screen in a fixed location. It covers the city's banner ads, a type
 * grid that opens a detail list without dates, a date range that starts and ends today, a search
 * box and the shop list. Most tests go through openWithList, which waits for a known shop row so
 * that later steps act on a loaded list. Date picking, searching and label formatting reuse
 * helpers of BigRBHActivityTest, so this screen is expected to behave like that one.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.constant.CommonValue;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Small merchants: banner, type grid, a date label, search and the list of shops. */
@Config(qualifiers = "w360dp-h2000dp")
public class SmallRBHActivityTest extends AppTest {
    /**
     * Every test starts in this location, and the cityName handed to a shop's screen in
     * aRowOpensItsShop depends on it.
     */
    @Before
    public void setUp() {
        inHangzhou();
    }

    /**
     * Gives the list row whose name view shows the text, or null when there is none; tests read
     * null as the shop not being listed.
     */
    private static View row(Activity activity, String name) {
        return item(activity, R.id.bigrbh_recyclerview, R.id.name, name);
    }

    private static SmallRBHActivity openWithList() {
        SmallRBHActivity small = open(SmallRBHActivity.class);
        // The test waits for a shop that every unfiltered load contains, so the first load has
        // finished before the test acts.
        await(() -> row(small, "花花奶茶") != null);
        return small;
    }

    @Test
    public void backFinishes() {
        SmallRBHActivity small = open(SmallRBHActivity.class);
        click(small, R.id.back_img);
        assertTrue(small.isFinishing());
    }

    @Test
    public void theRangeStartsAndEndsToday() {
        SmallRBHActivity small = open(SmallRBHActivity.class);
        // Both labels use the big-merchant screen's date format, so that class's label helper
        // builds the expected text.
        String today = BigRBHActivityTest.label(Calendar.getInstance());
        assertEquals(today, text(small, R.id.current_start_date));
        assertEquals(today, text(small, R.id.current_date));
    }

    @Test
    public void theBannerShowsTheCitysSmallShopAds() {
        SmallRBHActivity small = open(SmallRBHActivity.class);
        await(() -> shows(small, "小店红包 天天有"));
        assertEquals(View.VISIBLE, small.findViewById(R.id.banner).getVisibility());
        assertEquals(View.GONE, small.findViewById(R.id.default_banner).getVisibility());
    }

    @Test
    public void aTypeCellOpensItsSmallShopsWithoutDates() {
        SmallRBHActivity small = open(SmallRBHActivity.class);
        // The grid fills only after its data arrives, so the test waits for the cell before
        // clicking it.
        await(() -> item(small, R.id.cusom_swipe_view, R.id.text, "美食") != null);
        item(small, R.id.cusom_swipe_view, R.id.text, "美食").performClick();
        Intent type = started(small);
        assertEquals(SmallRBHDetailActivity.class.getName(), type.getComponent().getClassName());
        assertEquals("美食", type.getStringExtra("modelName"));
        assertEquals("1", type.getStringExtra("typeId"));
        // The type screen gets no date range at all, unlike the date-bounded list on this screen.
        assertNull(type.getStringExtra("beginTime"));
        assertNull(type.getStringExtra("endTime"));
        SmallRBHDetailActivity detail = open(SmallRBHDetailActivity.class, type);
        await(() -> shows(detail, "街角面包房") && shows(detail, "花花奶茶"));
        // The detail list holds only shops of type 1, so a shop outside that type must be absent.
        assertFalse(shows(detail, "老街面馆"));
    }

    @Test
    public void listsTheSmallShopsOfEveryCity() {
        SmallRBHActivity small = openWithList();
        View shop = row(small, "花花奶茶");
        assertEquals("月售 : 210笔", ((TextView) shop.findViewById(R.id.month_sell)).getText().toString());
        // The distance depends on the set location, so only its form is checked: a digit, a point,
        // more digits and " km".
        assertTrue(((TextView) shop.findViewById(R.id.distance)).getText().toString().matches("\\d\\.\\d+ km"));
        assertTrue(shows(small, "弄堂馄饨"));
        assertFalse(shows(small, "湖畔花园餐厅"));
    }

    @Test
    public void withAChosenCityOnlyItsShopsAreListed() {
        // isChange is a static flag, so it is set before the screen opens; the list then holds
        // only the chosen city's shops.
        CommonValue.isChange = true;
        SmallRBHActivity small = openWithList();
        assertTrue(shows(small, "街角面包房"));
        assertFalse(shows(small, "弄堂馄饨"));
    }

    @Test
    public void onlyADayAfterTodayIsAcceptedAndReloadsTheCitysShops() {
        SmallRBHActivity small = openWithList();
        assertTrue(shows(small, "弄堂馄饨"));
        // Index 0 picks today, which the screen refuses with a toast. Index 1 picks the next day,
        // which becomes the end label and reloads the list.
        BigRBHActivityTest.pick(small, 0);
        assertEquals("日期选择错误", ShadowToast.getTextOfLatestToast());
        Calendar day = BigRBHActivityTest.pick(small, 1);
        assertEquals(BigRBHActivityTest.label(day), text(small, R.id.current_date));
        // After the reload one shop from today's list is gone and another remains, which shows the
        // list was fetched again for the new range.
        await(() -> row(small, "弄堂馄饨") == null && row(small, "花花奶茶") != null);
    }

    @Test
    public void searchFiltersByNameAndClearingBringsAllBack() {
        SmallRBHActivity small = openWithList();
        BigRBHActivityTest.search(small, "奶茶");
        await(() -> row(small, "街角面包房") == null && row(small, "花花奶茶") != null);
        View box = small.findViewById(R.id.search);
        // After a search the box is unfocusable, and only a tap makes it focusable again for
        // typing.
        assertFalse(box.isFocusable());
        box.performClick();
        assertTrue(box.isFocusable());
        ((TextView) box).setText("");
        await(() -> row(small, "街角面包房") != null);
    }

    @Test
    public void theSearchKeySearchesWhenNoViewHasFocus() {
        SmallRBHActivity small = openWithList();
        TextView box = small.findViewById(R.id.search);
        box.setText("奶茶");
        // The search key is sent straight to the box while no view has focus, and it must still
        // run the search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> row(small, "街角面包房") == null && row(small, "花花奶茶") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scrollingRightAfterASearchKeepsTheList() {
        SmallRBHActivity small = openWithList();
        BigRBHActivityTest.search(small, "奶茶");
        ((RecyclerView) small.findViewById(R.id.bigrbh_recyclerview)).scrollBy(0, 2000);
        await(() -> row(small, "花花奶茶") != null);
    }

    @Test
    public void twoQuickSearchesListTheShopsOfOneOfThem() {
        SmallRBHActivity small = openWithList();
        BigRBHActivityTest.search(small, "奶茶");
        BigRBHActivityTest.search(small, "面包");
        // Either search may answer last, so the wait accepts either shop, as long as the
        // unfiltered shop is gone.
        await(() -> row(small, "弄堂馄饨") == null && (row(small, "花花奶茶") != null || row(small, "街角面包房") != null));
        settle();
        // Once everything has settled the adapter holds two items, which shows the answers of both
        // searches were not added together.
        assertEquals(2, ((RecyclerView) small.findViewById(R.id.bigrbh_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void aSearchWithNoMatchEmptiesTheListAndKeepsItsHeader() {
        SmallRBHActivity small = openWithList();
        BigRBHActivityTest.search(small, "没有这家店");
        // An empty result shows no_business, while the search box in the list header stays on
        // screen so another search can be typed.
        await(() -> row(small, "花花奶茶") == null && small.findViewById(R.id.no_business).isShown());
        assertTrue(small.findViewById(R.id.search).isShown());
    }

    @Test
    public void aRowOpensItsShop() {
        SmallRBHActivity small = openWithList();
        row(small, "花花奶茶").performClick();
        Intent detail = started(small);
        assertEquals(BusinessDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The shop's id, its city and its full picture URL, built on CommonValue.baseUrl, are
        // passed to the shop screen.
        assertEquals("112", detail.getStringExtra("businessId"));
        assertEquals("杭州市", detail.getStringExtra("cityName"));
        assertEquals(CommonValue.baseUrl + "/img/shop112.png", detail.getStringExtra("shopPic"));
    }
}
