/*
 * Checks the defence cards screen and its adapter rows for a logged-in user. There are three
 * cards: rows 0 and 1 unused, row 2 protecting. Using a card updates only that row, a server
 * refusal leaves the row as it was, and a failed reload keeps the cards already shown. It also
 * covers the empty state, the not-logged-in message and the two shortcut buttons.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.adapter.DaojuRecycleAdapter;
import com.dravaren.flowerfun.constant.CommonValue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The defence cards screen and its rows (DaojuRecycleAdapter). */
public class MyDaoJuActivityTest extends AppTest {
    /**
     * Waits until the RecyclerView has bound a holder at that adapter position, since rows appear
     * only after the asynchronous load, then returns the row's view.
     */
    private static View row(MyDaoJuActivity a, int i) {
        RecyclerView list = a.findViewById(R.id.daoju_recyclerview);
        await(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Reads a text from inside one row; it hides the base class's text so that lookups stay within
     * that row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowUnusedAndProtectingCards() {
        login(PHONE);
        MyDaoJuActivity a = open(MyDaoJuActivity.class);
        // An unused card shows the use button; a protecting card hides it, shows the in-use layout
        // and its remaining days, here "3天".
        View unused = row(a, 0), protecting = row(a, 2);
        assertEquals("未使用", text(unused, R.id.no_use));
        assertEquals(View.VISIBLE, unused.findViewById(R.id.use).getVisibility());
        assertEquals(View.GONE, unused.findViewById(R.id.timeNull).getVisibility());
        assertEquals("保护中", text(protecting, R.id.no_use));
        assertEquals(View.GONE, protecting.findViewById(R.id.use).getVisibility());
        assertEquals(View.VISIBLE, protecting.findViewById(R.id.alreadyUse).getVisibility());
        assertEquals("3天", text(protecting, R.id.howDays));
    }

    @Test
    public void usingACardStartsItsProtection() {
        login(PHONE);
        MyDaoJuActivity a = open(MyDaoJuActivity.class);
        // Using card 1 must turn it into "保护中" with "7天" and an end time, while row 0 still reads
        // "未使用", so only the used card changes.
        row(a, 1).findViewById(R.id.use).performClick();
        await(() -> text(row(a, 1), R.id.no_use).equals("保护中"));
        View card = row(a, 1);
        assertEquals("7天", text(card, R.id.howDays));
        assertTrue(text(card, R.id.endTime).length() > 0);
        assertEquals(View.GONE, card.findViewById(R.id.use).getVisibility());
        assertEquals("未使用", text(row(a, 0), R.id.no_use));
    }

    @Test
    public void usingACardAlreadyInUseShowsTheServersMessage() {
        login(PHONE);
        // Two screens load the same cards. The stale row is captured before the first screen uses
        // card 0, so the stale screen still offers the use button for a card that is already in
        // use.
        MyDaoJuActivity first = open(MyDaoJuActivity.class), stale = open(MyDaoJuActivity.class);
        View card = row(stale, 0);
        row(first, 0).findViewById(R.id.use).performClick();
        await(() -> text(row(first, 0), R.id.no_use).equals("保护中"));
        card.findViewById(R.id.use).performClick();
        // The refusal shows the server's own message as a toast, and the stale row keeps "未使用", so
        // a failed use does not change the row locally.
        await(() -> "该防偷卡已在使用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未使用", text(row(stale, 0), R.id.no_use));
    }

    @Test
    public void aFailedReloadKeepsTheShownCards() {
        login(PHONE);
        MyDaoJuActivity a = open(MyDaoJuActivity.class);
        row(a, 2);
        RecyclerView list = a.findViewById(R.id.daoju_recyclerview);
        // Points the base URL at a local port where the reload is expected to fail, then calls the
        // adapter's reload directly; the count must stay 3 and row 2 must still read "保护中".
        CommonValue.baseUrl = "http://127.0.0.1:1";
        ((DaojuRecycleAdapter) list.getAdapter()).daoJuList(0);
        settle();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("保护中", text(row(a, 2), R.id.no_use));
    }

    @Test
    public void aUserWithoutCardsSeesTheEmptyState() {
        login("13900139000");
        MyDaoJuActivity a = open(MyDaoJuActivity.class);
        await(() -> a.findViewById(R.id.nodata_layout).isShown());
        // With no cards, the empty layout shows and the list is GONE.
        assertEquals(View.GONE, a.findViewById(R.id.daoju_recyclerview).getVisibility());
    }

    @Test
    public void withoutLoginTheServersMessageShows() {
        // With no login the screen shows the server's "请先登录" message as a toast.
        open(MyDaoJuActivity.class);
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signButtonOpensTheDailySignIn() {
        MyDaoJuActivity a = open(MyDaoJuActivity.class);
        click(a, R.id.signEveryDay);
        assertStarted(EveryDaySignActivity.class, a);
    }

    @Test
    public void shopButtonOpensThePointShop() {
        MyDaoJuActivity a = open(MyDaoJuActivity.class);
        click(a, R.id.qudoushangcheng);
        assertStarted(QuDouShopCenterActivity.class, a);
    }

    @Test
    public void backFinishes() {
        MyDaoJuActivity a = open(MyDaoJuActivity.class);
        click(a, R.id.about_hlq_finish);
        assertTrue(a.isFinishing());
    }
}
