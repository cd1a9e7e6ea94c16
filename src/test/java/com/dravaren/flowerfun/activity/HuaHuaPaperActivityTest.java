/*
 * Checks the news screen. Items load from the server with times relative to today, and a tap on an
 * item opens the common web view. A type "01" item passes a link on the server, which the test
 * fetches over HTTP. A type "02" item passes its HTML body in the same "url" extra.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.constant.CommonValue;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import org.junit.Test;

/** News: the items, and a tap opening a link (type "01") or content (type "02"). */
public class HuaHuaPaperActivityTest extends AppTest {
    private static HuaHuaPaperActivity paper() {
        HuaHuaPaperActivity paper = open(HuaHuaPaperActivity.class);
        // This title appearing marks the list as loaded.
        await(() -> shows(paper, "本周红包商家推荐"));
        return paper;
    }

    /**
     * Clicks the row showing the title, then requires that the started screen is the common web
     * view for either item type, and returns its intent so the caller can check the extras.
     */
    private static Intent tap(HuaHuaPaperActivity paper, String title) {
        RecyclerView list = paper.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), title)) {
                list.getChildAt(i).performClick();
            }
        }
        Intent next = started(paper);
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void listsTheNewsWithTheirTimes() {
        HuaHuaPaperActivity paper = paper();
        // The expected times are built from LocalDate.now(), because the server's news times move
        // with the current day: one item at 09:00 today and one at 10:30 two days earlier.
        assertTrue(shows(paper, LocalDate.now() + " 09:00:00"));
        assertTrue(shows(paper, "签到奖励升级啦"));
        assertTrue(shows(paper, LocalDate.now().minusDays(2) + " 10:30:00"));
    }

    @Test
    public void aLinkItemOpensItsLink() throws IOException {
        Intent next = tap(paper(), "本周红包商家推荐");
        assertEquals(CommonValue.baseUrl + "/news/1.html", next.getStringExtra("url"));
        assertEquals("01", next.getStringExtra("status"));
        // Fetches the passed URL from the running test server, which proves the item's link
        // resolves to an HTML page that contains the item's title.
        HttpURLConnection page = (HttpURLConnection) new URL(next.getStringExtra("url")).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("本周红包商家推荐"));
    }

    @Test
    public void aContentItemOpensItsContent() {
        Intent next = tap(paper(), "签到奖励升级啦");
        // For type "02" the "url" extra holds the item's HTML body rather than a link.
        assertEquals("<p>累计签到28天可领120趣豆。</p>", next.getStringExtra("url"));
        assertEquals("02", next.getStringExtra("status"));
    }

    @Test
    public void backFinishes() {
        HuaHuaPaperActivity paper = open(HuaHuaPaperActivity.class);
        click(paper, R.id.about_hlq_finish);
        assertTrue(paper.isFinishing());
    }
}
