/*
 * Drives the business detail screen for business ids 101, 103 and the unknown 999, and checks its
 * texts, banner, comment poll and nearby list, plus the intents its controls start. Every screen
 * is opened through open() with the same city and shop-picture extras. Tests that read data go
 * through loaded(), which returns only after the shop name is filled. Collect state outlives a
 * screen: a later screen for the same business starts from the state the earlier one left. So the
 * order of clicks and re-openings inside that test matters.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.constant.CommonValue;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

public class BusinessDetailActivityTest extends AppTest {
    /**
     * The shop picture is passed in as an extra; business 103 has an empty album, and bannerTap
     * expects exactly this value back as its image url.
     */
    private static final String SHOP_PIC = "http://127.0.0.1:8080/img/shop.png";

    /**
     * Only the businessId extra differs between tests; the city and picture extras are always the
     * same.
     */
    private static BusinessDetailActivity open(String businessId) {
        return open(BusinessDetailActivity.class, new Intent().putExtra("businessId", businessId)
                .putExtra("cityName", "杭州市").putExtra("shopPic", SHOP_PIC));
    }

    /**
     * A non-empty shop name is the sign that the detail data has arrived and been bound, so
     * assertions and data-driven clicks start from here rather than from open().
     */
    private static BusinessDetailActivity loaded(String businessId) {
        BusinessDetailActivity detail = open(businessId);
        await(() -> !text(detail, R.id.shopName).isEmpty());
        return detail;
    }

    /**
     * RecyclerView binds rows only after layout, and findViewHolderForAdapterPosition returns null
     * for a position that is not laid out yet, so the helper waits before reading itemView.
     */
    private static View row(RecyclerView list, int position) {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Compares only this view's own visibility, so GONE and INVISIBLE both count as hidden and the
     * parents are ignored, unlike isShown.
     */
    private static boolean visible(BusinessDetailActivity detail, int id) {
        return detail.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The banner's first child is taken as its ViewPager, and its pages appear only after the data
     * loads, hence the wait. Tapping page 0 must start SeeBigPicActivity, and the helper returns
     * that intent's imgUrl extra.
     */
    private static String bannerTap(BusinessDetailActivity detail) {
        ViewPager pager = (ViewPager) ((ViewGroup) detail.findViewById(R.id.banner)).getChildAt(0);
        await(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent intent = started(detail);
        assertEquals(SeeBigPicActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("imgUrl");
    }

    /**
     * In the poll list, the row at position 1 has three stars: star3 is shown, star4 is hidden and
     * its starlin4 placeholder is shown instead. The row at position 3 reaches star5.
     */
    @Test
    public void showsTheBusinessAndItsComments() {
        BusinessDetailActivity detail = loaded("101");
        assertEquals("湖畔花园餐厅", text(detail, R.id.shopName));
        assertEquals("10:00-22:00", text(detail, R.id.yingyeTime));
        assertEquals("3次评价", text(detail, R.id.how_comment));
        assertEquals("杭州市西湖区北山街8号", text(detail, R.id.current_address));
        assertEquals("湖边的杭帮菜餐厅，每周发放红包。", text(detail, R.id.shop_desc));
        assertEquals("鱼很新鲜，环境也好。", text(detail, R.id.content));
        assertEquals("——4.6分——", text(detail, R.id.rotateText));
        assertTrue(visible(detail, R.id.banner));
        assertFalse(visible(detail, R.id.default_banner));
        RecyclerView poll = detail.findViewById(R.id.rv_recycleView);
        View second = row(poll, 1);
        assertTrue(shows(second, "排队有点久。"));
        assertTrue(second.findViewById(R.id.star3).isShown());
        assertFalse(second.findViewById(R.id.star4).isShown());
        assertTrue(second.findViewById(R.id.starlin4).isShown());
        assertTrue(row(poll, 3).findViewById(R.id.star5).isShown());
    }

    /**
     * Id 999 has no business, so settle() is used instead of a wait on the name. The shop name
     * stays empty, the default banner stays visible and the view flipper keeps flipping.
     */
    @Test
    public void anUnknownBusinessKeepsTheDefaultBanner() {
        BusinessDetailActivity detail = open("999");
        settle();
        assertTrue(visible(detail, R.id.default_banner));
        assertFalse(visible(detail, R.id.banner));
        assertEquals("", text(detail, R.id.shopName));
        assertTrue(((ViewFlipper) detail.findViewById(R.id.vf)).isFlipping());
    }

    /**
     * NATIVE graphics mode plus four seconds of idle main-looper time lets the comment flipper's
     * scheduled work run. The content text must still show the first comment afterwards.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theScreenOutlivesTheFirstFlip() {
        BusinessDetailActivity detail = loaded("101");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("鱼很新鲜，环境也好。", text(detail, R.id.content));
    }

    /**
     * The row at position 1 is business 102. Its intent builds shopPic from CommonValue.baseUrl
     * plus the picture path and takes cityName from CommonValue.currentCity, not from the city
     * this screen was opened with.
     */
    @Test
    public void listsNearbyBusinessesAndATapOpensOne() {
        BusinessDetailActivity detail = loaded("101");
        View second = row(detail.findViewById(R.id.recycler_view), 1);
        assertTrue(shows(second, "西湖茶馆"));
        second.performClick();
        Intent intent = started(detail);
        assertEquals(BusinessDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", intent.getStringExtra("businessId"));
        assertEquals(CommonValue.baseUrl + "/img/shop102.png", intent.getStringExtra("shopPic"));
        assertEquals(CommonValue.currentCity, intent.getStringExtra("cityName"));
    }

    /**
     * Business 101 has an album, so the first banner page is its first album picture. For 103 the
     * album is empty, and the page falls back to the SHOP_PIC extra.
     */
    @Test
    public void bannerTapOpensThePictureAndAnEmptyAlbumShowsTheShopPicture() {
        assertEquals(CommonValue.baseUrl + "/img/shop101a.png", bannerTap(loaded("101")));
        assertEquals(SHOP_PIC, bannerTap(loaded("103")));
    }

    /**
     * Both clicks happen before any intent is read, so the loop takes the two started activities
     * off the queue in click order. Each must be an ACTION_DIAL to the same business number.
     */
    @Test
    public void complaintAndContactDialTheBusiness() {
        BusinessDetailActivity detail = loaded("101");
        click(detail, R.id.tousuLayout);
        click(detail, R.id.contact_business);
        for (int i = 0; i < 2; i++) {
            Intent dial = shadowOf(detail).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:057188000101", dial.getDataString());
        }
    }

    /**
     * The icons swap on each click and the new state holds for a newly loaded screen. Clicking
     * collect1 brings up collect, and a fresh screen then starts on collect. Clicking collect
     * there brings back collect1, which the third screen starts on.
     */
    @Test
    public void collectIconsFollowTheServer() {
        login(PHONE);
        BusinessDetailActivity detail = loaded("101");
        assertTrue(visible(detail, R.id.collect1));
        click(detail, R.id.collect1);
        await(() -> visible(detail, R.id.collect));
        assertFalse(visible(detail, R.id.collect1));
        BusinessDetailActivity again = loaded("101");
        assertTrue(visible(again, R.id.collect));
        click(again, R.id.collect);
        await(() -> visible(again, R.id.collect1));
        assertFalse(visible(again, R.id.collect));
        assertTrue(visible(loaded("101"), R.id.collect1));
    }

    /**
     * Without login, clicking collect leaves the icons unchanged once all pending work has
     * settled: collect stays shown and collect1 hidden.
     */
    @Test
    public void collectingWithoutLoginIsRefused() {
        BusinessDetailActivity detail = loaded("101");
        click(detail, R.id.collect);
        settle();
        assertTrue(visible(detail, R.id.collect));
        assertFalse(visible(detail, R.id.collect1));
    }

    /**
     * The share click shows a dialog, and its tv_cancel view dismisses it.
     */
    @Test
    public void shareOpensTheSheetAndCancelClosesIt() {
        BusinessDetailActivity detail = loaded("101");
        click(detail, R.id.share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.tv_cancel).performClick();
        assertFalse(sheet.isShowing());
    }

    /**
     * For business 101 the daysBeanList extra handed to MultiActivity holds three entries.
     */
    @Test
    public void redPacketDaysOpenTheDayList() {
        BusinessDetailActivity detail = loaded("101");
        click(detail, R.id.bigPacketDay);
        Intent intent = started(detail);
        assertEquals(MultiActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, ((List<?>) intent.getSerializableExtra("daysBeanList")).size());
    }

    /**
     * An activity that accepts ACTION_VIEW geo URIs in the default category is registered with the
     * shadow package manager, so the route intent has an activity to resolve to.
     */
    @Test
    public void addressHandsTheRouteToTheMapApp() {
        BusinessDetailActivity detail = loaded("101");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addDataScheme("geo");
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.Map");
        shadowOf(detail.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(detail.getPackageManager()).addIntentFilterForActivity(maps, geo);
        click(detail, R.id.current_address);
        Intent route = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // The prefix pins the coordinates both in the geo path and in the q parameter. The label
        // after the opening parenthesis is only checked to contain the address.
        assertTrue(route.getDataString().startsWith("geo:30.259,120.15?q=30.259,120.15("));
        assertTrue(route.getData().getQuery().contains("杭州市西湖区北山街8号"));
    }

    /**
     * The comment list receives the business id, the 4.6 score as a double and the three comments
     * under the commenList key.
     */
    @Test
    public void commentAreaOpensTheCommentList() {
        BusinessDetailActivity detail = loaded("101");
        click(detail, R.id.commonArea);
        Intent intent = started(detail);
        assertEquals(CommonListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("businessId"));
        // A delta of 0 demands an exact double match for the score.
        assertEquals(4.6, intent.getDoubleExtra("fraction", 0), 0);
        assertEquals(3, ((List<?>) intent.getSerializableExtra("commenList")).size());
    }

    /**
     * This test uses open() rather than loaded(), so the back control must work before the data
     * has arrived.
     */
    @Test
    public void backFinishes() {
        BusinessDetailActivity detail = open("101");
        click(detail, R.id.finish_detail);
        assertTrue(detail.isFinishing());
    }
}
