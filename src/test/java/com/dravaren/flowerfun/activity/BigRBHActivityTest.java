/*
 * Drives the big-merchant screen in Hangzhou against the stub server's seeded businesses: the date
 * range shown and passed on, the banner, list rows with distance, sales, score and stars, the city
 * filter, search, and the type grid that opens BigRBHDetailActivity. Helpers find rows and grid
 * cells by name among the laid-out children, pick a day in the date dialog and fire the keyboard's
 * search action; the tall screen qualifier lets every seeded row lay out so that row can find it.
 * Several tests fire two actions quickly, then wait and settle to check that late replies neither
 * drop nor duplicate rows.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.constant.CommonValue;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Big merchants: banner, type grid, date range, search and the list of businesses with red packets in the range. */
@Config(qualifiers = "w360dp-h2000dp")
public class BigRBHActivityTest extends AppTest {
    /**
     * Zero-padded yyyy-MM-dd, the form the beginTime and endTime extras must carry even for days
     * before the tenth.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

    @Before
    public void setUp() {
        inHangzhou();
    }

    private static View row(Activity activity, String name) {
        return item(activity, R.id.bigrbh_recyclerview, R.id.name, name);
    }

    private static View cell(Activity activity, String name) {
        return item(activity, R.id.cusom_swipe_view, R.id.text, name);
    }

    private static BigRBHActivity openWithList() {
        BigRBHActivity big = open(BigRBHActivity.class);
        // The list arrives from the server after setup, so tests wait for a row known to be listed
        // today before checking the list.
        await(() -> row(big, "湖畔花园餐厅") != null);
        return big;
    }

    /** Picks the day that many days from today in the date dialog. */
    static Calendar pick(Activity activity, int days) {
        // The tap on dateLayout opens a DatePickerDialog, which is then the latest dialog the
        // shadow recorded.
        click(activity, R.id.dateLayout);
        Calendar day = Calendar.getInstance();
        // Negative values give past days, and add rolls over months: 3 days from the 30th of a
        // 31-day month lands on the 2nd of the next.
        day.add(Calendar.DAY_OF_MONTH, days);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The dialog takes zero-based months, as Calendar gives them, so the month is passed
        // unchanged.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so that the screen's date handling, and any toast or reload it posts, runs before
        // the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        return day;
    }

    static String label(Calendar day) {
        // Calendar months count from 0, hence the +1; there is no zero padding, so month index 2
        // and day 5 give 3月5日.
        return (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日";
    }

    static void search(Activity activity, String text) {
        TextView search = activity.findViewById(R.id.search);
        // The focused case: theSearchKeySearchesWhenNoViewHasFocus covers a search with no focused
        // view.
        shadowOf(activity).setCurrentFocus(search);
        search.setText(text);
        // Calls the box's editor-action handling directly, as pressing the keyboard's search key
        // would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void backFinishes() {
        BigRBHActivity big = open(BigRBHActivity.class);
        click(big, R.id.back_img);
        assertTrue(big.isFinishing());
    }

    @Test
    public void theRangeStartsAndEndsToday() {
        BigRBHActivity big = open(BigRBHActivity.class);
        String today = label(Calendar.getInstance());
        assertEquals(today, text(big, R.id.current_start_date));
        assertEquals(today, text(big, R.id.current_date));
    }

    @Test
    public void theBannerShowsTheCitysBigMerchantAds() {
        BigRBHActivity big = open(BigRBHActivity.class);
        await(() -> shows(big, "湖畔花园餐厅 红包周"));
        assertEquals(View.VISIBLE, big.findViewById(R.id.banner).getVisibility());
        assertEquals(View.GONE, big.findViewById(R.id.default_banner).getVisibility());
    }

    @Test
    public void listsTodaysBusinessesOfEveryCityWithDistanceSalesScoreAndStars() {
        BigRBHActivity big = openWithList();
        View near = row(big, "湖畔花园餐厅");
        // Distance is matched by pattern because it follows from inHangzhou's coordinates: under 1
        // km reads 0.x km, and the far business below reads >10 km.
        assertTrue(((TextView) near.findViewById(R.id.distance)).getText().toString().matches("0\\.\\d+ km"));
        assertEquals("月售 : 320笔", ((TextView) near.findViewById(R.id.month_sell)).getText().toString());
        assertEquals("4.6", ((TextView) near.findViewById(R.id.score)).getText().toString());
        // Each star slot has a filled view (starN) and an outline view (starlinN): at 4.6 the
        // fourth is filled and the fifth shows its outline, while the hotel shows only the
        // fourth's outline.
        assertEquals(View.VISIBLE, near.findViewById(R.id.star4).getVisibility());
        assertEquals(View.GONE, near.findViewById(R.id.star5).getVisibility());
        assertEquals(View.VISIBLE, near.findViewById(R.id.starlin5).getVisibility());
        View hotel = row(big, "钱塘酒店");
        assertEquals(View.GONE, hotel.findViewById(R.id.star4).getVisibility());
        assertEquals(View.VISIBLE, hotel.findViewById(R.id.starlin4).getVisibility());
        assertEquals(">10 km", ((TextView) row(big, "外滩小馆").findViewById(R.id.distance)).getText().toString());
        // Neither is listed in today's range; 花语美甲 appears once the range reaches three days
        // ahead.
        assertEquals(null, row(big, "花语美甲"));
        assertEquals(null, row(big, "街角面包房"));
    }

    @Test
    public void withAChosenCityOnlyItsBusinessesAreListed() {
        // In chosen-city mode the list keeps only the current city's businesses, so 外滩小馆 drops
        // out.
        CommonValue.isChange = true;
        BigRBHActivity big = openWithList();
        assertTrue(shows(big, "老街面馆"));
        assertFalse(shows(big, "外滩小馆"));
    }

    @Test
    public void aRowOpensItsBusiness() {
        BigRBHActivity big = openWithList();
        row(big, "湖畔花园餐厅").performClick();
        Intent detail = started(big);
        assertEquals(BusinessDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The shop picture URL is built on the stub server's base URL, so it changes with each
        // test's port.
        assertEquals("101", detail.getStringExtra("businessId"));
        assertEquals("杭州市", detail.getStringExtra("cityName"));
        assertEquals(CommonValue.baseUrl + "/img/shop101.png", detail.getStringExtra("shopPic"));
    }

    @Test
    public void aTypeCellOpensItsBusinessesFromTodayToThePickedDay() {
        BigRBHActivity big = open(BigRBHActivity.class);
        await(() -> cell(big, "丽人") != null);
        // Picking three days ahead moves only the end of the range; beginTime stays today.
        Calendar day = pick(big, 3);
        cell(big, "丽人").performClick();
        Intent type = started(big);
        assertEquals(BigRBHDetailActivity.class.getName(), type.getComponent().getClassName());
        assertEquals("丽人", type.getStringExtra("modelName"));
        assertEquals("3", type.getStringExtra("typeId"));
        assertEquals(DAY.format(Calendar.getInstance().getTime()), type.getStringExtra("beginTime"));
        assertEquals(DAY.format(day.getTime()), type.getStringExtra("endTime"));
    }

    @Test
    public void theNextDaysBeforeAndFromTheTenthAreKeptAsYearMonthDay() {
        BigRBHActivity big = open(BigRBHActivity.class);
        await(() -> cell(big, "丽人") != null);
        // Picks a day of month below 10, then one from the 10th on, to catch missing zero padding;
        // the loop steps from tomorrow until the side matches, so from the 8th the first round
        // stops at the 9th and the second at the 10th.
        for (boolean early : new boolean[]{true, false}) {
            Calendar day = Calendar.getInstance();
            int days = 0;
            do {
                day.add(Calendar.DAY_OF_MONTH, 1);
                days++;
            } while (day.get(Calendar.DAY_OF_MONTH) < 10 != early);
            pick(big, days);
            cell(big, "丽人").performClick();
            assertEquals(DAY.format(day.getTime()), started(big).getStringExtra("endTime"));
        }
    }

    @Test
    public void aLaterDayShowsItAndListsTheBusinessesUpToIt() {
        BigRBHActivity big = openWithList();
        assertFalse(shows(big, "花语美甲"));
        Calendar day = pick(big, 3);
        await(() -> row(big, "花语美甲") != null);
        assertEquals(label(day), text(big, R.id.current_date));
        assertEquals(label(Calendar.getInstance()), text(big, R.id.current_start_date));
        assertTrue(shows(big, "湖畔花园餐厅"));
    }

    @Test
    public void anEarlierDayIsRefusedAndTheNextSearchKeepsTheRange() {
        BigRBHActivity big = openWithList();
        pick(big, -1);
        // The refused day leaves current_date at today, so the search that follows still covers
        // only today.
        assertEquals("日期选择错误", ShadowToast.getTextOfLatestToast());
        assertEquals(label(Calendar.getInstance()), text(big, R.id.current_date));
        search(big, "湖畔");
        await(() -> row(big, "老街面馆") == null && row(big, "湖畔花园餐厅") != null);
    }

    @Test
    public void searchFiltersByNameAndClearingBringsAllBack() {
        BigRBHActivity big = openWithList();
        search(big, "面馆");
        await(() -> row(big, "湖畔花园餐厅") == null && row(big, "老街面馆") != null);
        View box = big.findViewById(R.id.search);
        // After a search the box is not focusable until it is tapped, and the tap makes it
        // focusable again.
        assertFalse(box.isFocusable());
        box.performClick();
        assertTrue(box.isFocusable());
        ((TextView) box).setText("");
        await(() -> row(big, "湖畔花园餐厅") != null);
    }

    @Test
    public void theSearchKeySearchesWhenNoViewHasFocus() {
        BigRBHActivity big = openWithList();
        TextView box = big.findViewById(R.id.search);
        box.setText("面馆");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> row(big, "湖畔花园餐厅") == null && row(big, "老街面馆") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scrollingRightAfterASearchKeepsTheList() {
        BigRBHActivity big = openWithList();
        search(big, "面馆");
        ((RecyclerView) big.findViewById(R.id.bigrbh_recyclerview)).scrollBy(0, 2000);
        await(() -> row(big, "老街面馆") != null);
    }

    @Test
    public void twoQuickSearchesListTheBusinessesOfOneOfThem() {
        BigRBHActivity big = openWithList();
        search(big, "茶");
        search(big, "面馆");
        // Either search may answer last, so either result passes; settle then lets the other reply
        // land, and the adapter must hold 2 items from one search, not both replies added
        // together.
        await(() -> row(big, "湖畔花园餐厅") == null && (row(big, "西湖茶馆") != null || row(big, "老街面馆") != null));
        settle();
        assertEquals(2, ((RecyclerView) big.findViewById(R.id.bigrbh_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void aSearchAfterPickingADayCoversOnlyThatDay() {
        BigRBHActivity big = openWithList();
        pick(big, 3);
        await(() -> row(big, "花语美甲") != null);
        // An empty search after picking a day covers that day only, so the business listed just
        // today drops out and the later one stays.
        search(big, "");
        await(() -> row(big, "湖畔花园餐厅") == null && row(big, "花语美甲") != null);
    }

    @Test
    public void aSearchWithNoMatchEmptiesTheListAndKeepsItsHeader() {
        BigRBHActivity big = openWithList();
        search(big, "没有这家店");
        // no_business shows while the search box stays shown, so the empty state does not remove
        // the header around it.
        await(() -> row(big, "湖畔花园餐厅") == null && big.findViewById(R.id.no_business).isShown());
        assertTrue(big.findViewById(R.id.search).isShown());
    }
}
