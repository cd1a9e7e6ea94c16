/*
 * Checks the daily sign-in screen for the logged-in PHONE account, which starts with a total of 4
 * and a run of 3. Signing in raises the total to 5 and opens the success screen. After a pause and
 * resume the run extends to 4. A second sign-in the same day, and gifts for day counts not
 * reached, are refused with the server's message. assertRun checks the seven day markers and the
 * strip's seven nodes against one run length.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.constant.CommonValue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The daily sign-in screen, its day markers and its node strip (EveryDayRecycleAdapter). */
public class EveryDaySignActivityTest extends AppTest {
    /**
     * One id per day of the week, in order. For each day, assertRun expects exactly one of the
     * SHENSE and QIANSE views to be shown.
     */
    private static final int[] SHENSE = {R.id.shense1, R.id.shense2, R.id.shense3, R.id.shense4, R.id.shense5, R.id.shense6, R.id.shense7};
    private static final int[] QIANSE = {R.id.qianse1, R.id.qianse2, R.id.qianse3, R.id.qianse4, R.id.qianse5, R.id.qianse6, R.id.qianse7};

    /** Logs in and takes the home screen that the login starts off the queue of started activities. */
    private static void logIn() {
        started(login(PHONE));
    }

    /**
     * Text in dayResult means the sign data has loaded.
     */
    private static EveryDaySignActivity opened() {
        EveryDaySignActivity a = open(EveryDaySignActivity.class);
        await(() -> text(a, R.id.dayResult).length() > 0);
        return a;
    }

    /** The day markers and the strip's nodes show a run of the given length. */
    private static void assertRun(EveryDaySignActivity a, int run) {
        // For run 3, indices 0 to 2 show SHENSE and a colorPrimary right line, and indices 3 to 6
        // show QIANSE and a line in another colour. All seven holders must already be bound, or
        // findViewHolderForAdapterPosition returns null.
        RecyclerView strip = a.findViewById(R.id.recycler_view);
        int primary = ContextCompat.getColor(a, R.color.colorPrimary);
        for (int i = 0; i < 7; i++) {
            assertEquals(i < run ? View.VISIBLE : View.GONE, a.findViewById(SHENSE[i]).getVisibility());
            assertEquals(i < run ? View.GONE : View.VISIBLE, a.findViewById(QIANSE[i]).getVisibility());
            View node = strip.findViewHolderForAdapterPosition(i).itemView;
            // The line's background is read as a ColorDrawable, and its colour equals colorPrimary
            // exactly when the node lies inside the run.
            assertEquals(i < run, ((ColorDrawable) node.findViewById(R.id.line_right).getBackground()).getColor() == primary);
        }
    }

    @Test
    public void openingShowsTheTotalAndTheRunOfDays() {
        logIn();
        EveryDaySignActivity a = opened();
        assertEquals("4", text(a, R.id.dayResult));
        // Position 6 is the last node; once it is bound, assertRun can read all seven.
        await(() -> ((RecyclerView) a.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(6) != null);
        assertRun(a, 3);
        View first = ((RecyclerView) a.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView;
        // The first node's left line is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.line_left).getVisibility());
        // With a total of 4 the three-day gift is unclaimed: gift1 shows and its claimed text1
        // stays GONE.
        assertEquals(View.VISIBLE, a.findViewById(R.id.gift1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.text1).getVisibility());
    }

    @Test
    public void signingInShowsTheNewTotalOpensTheSuccessScreenAndExtendsTheRun() {
        logIn();
        // Built through an ActivityController so the test can pause and resume it later.
        ActivityController<EveryDaySignActivity> c = Robolectric.buildActivity(EveryDaySignActivity.class).setup();
        EveryDaySignActivity a = c.get();
        await(() -> text(a, R.id.dayResult).equals("4"));
        click(a, R.id.click_sign);
        Intent next = started(a);
        // The total reads 5 as soon as the success screen has started; the same value is passed to
        // it as dayResult.
        assertEquals("5", text(a, R.id.dayResult));
        assertEquals(SignSuccessDialogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("dayResult"));
        // The markers are checked only after pause and resume, and the shense4 wait covers the
        // reload that follows. signTimeList then holds five entries, one per sign-in.
        c.pause().resume();
        await(() -> a.findViewById(R.id.shense4).getVisibility() == View.VISIBLE);
        assertRun(a, 4);
        assertEquals(5, CommonValue.signTimeList.size());
    }

    @Test
    public void aSecondSignInIsRefusedWithTheServersMessage() {
        logIn();
        EveryDaySignActivity a = opened();
        click(a, R.id.click_sign);
        // Takes the first sign-in's success screen off the queue before the second click.
        started(a);
        click(a, R.id.click_sign);
        await(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", text(a, R.id.dayResult));
    }

    /**
     * Claiming gift1 gives 10 points. A newly opened screen also shows it claimed, so the claim is
     * kept beyond this screen.
     */
    @Test
    public void claimingTheThreeDayRewardMarksItClaimedAlsoOnReturn() {
        logIn();
        EveryDaySignActivity a = opened();
        click(a, R.id.gift1);
        await(() -> a.findViewById(R.id.gift1).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.text1).getVisibility());
        assertEquals("领取成功，获得10趣豆", ShadowToast.getTextOfLatestToast());
        EveryDaySignActivity again = opened();
        await(() -> again.findViewById(R.id.gift1).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.text1).getVisibility());
    }

    @Test
    public void eachLaterGiftAsksForItsOwnDayAndIsRefusedUntilReached() {
        logIn();
        EveryDaySignActivity a = opened();
        int[] gifts = {R.id.gift2, R.id.gift3, R.id.gift4, R.id.gift5};
        int[] texts = {R.id.text2, R.id.text3, R.id.text4, R.id.text5};
        // Gifts 2 to 5 need 7, 15, 20 and 28 days. With a total of 4 each is refused, so gift3,
        // for example, yields the 15-day message and stays unclaimed.
        int[] days = {7, 15, 20, 28};
        for (int i = 0; i < 4; i++) {
            String msg = "累计签到" + days[i] + "天才能领取";
            click(a, gifts[i]);
            // msg is a fresh local on each pass, so every lambda waits for its own gift's message.
            await(() -> msg.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.VISIBLE, a.findViewById(gifts[i]).getVisibility());
            assertEquals(View.GONE, a.findViewById(texts[i]).getVisibility());
        }
    }

    /**
     * Opening alone brings the toast; no click is needed.
     */
    @Test
    public void withoutLoginTheServersMessageShows() {
        open(EveryDaySignActivity.class);
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shopButtonOpensThePointShop() {
        EveryDaySignActivity a = open(EveryDaySignActivity.class);
        click(a, R.id.toqudoucenter);
        assertStarted(QuDouShopCenterActivity.class, a);
    }

    @Test
    public void luckDrawButtonOpensTheLuckDraw() {
        EveryDaySignActivity a = open(EveryDaySignActivity.class);
        click(a, R.id.everyday_luck_draw);
        assertStarted(EveryDayLuckDrawActivity.class, a);
    }

    @Test
    public void backFinishes() {
        EveryDaySignActivity a = open(EveryDaySignActivity.class);
        click(a, R.id.about_hlq_finish);
        assertTrue(a.isFinishing());
    }
}
