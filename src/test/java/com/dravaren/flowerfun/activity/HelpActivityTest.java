/*
 * Checks the help centre's topic list loaded from the server and what a topic tap starts: the
 * topic's HTML body goes to the web page screen as the "url" extra, with status "01".
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import org.junit.Test;

/** Help centre: the topics and a topic's page. */
public class HelpActivityTest extends AppTest {
    private static HelpActivity help() {
        HelpActivity help = open(HelpActivity.class);
        // One known topic appearing marks the list as loaded, so the other assertions do not race
        // the server reply.
        await(() -> shows(help, "如何领取红包？"));
        return help;
    }

    @Test
    public void listsTheHelpTopics() {
        HelpActivity help = help();
        assertTrue(shows(help, "趣豆有什么用？"));
        assertTrue(shows(help, "防偷卡怎么用？"));
        // A title that is not among the loaded topics must not appear.
        assertFalse(shows(help, "联系客服"));
    }

    @Test
    public void tappingATopicOpensItsPage() {
        HelpActivity help = help();
        RecyclerView list = help.findViewById(R.id.recycler_view);
        // Only rows already laid out are children of the RecyclerView, so the topic must be on
        // screen for this loop to find and click it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), "趣豆有什么用？")) {
                list.getChildAt(i).performClick();
            }
        }
        Intent next = started(help);
        assertEquals(HelpCenterWebViewActivity.class.getName(), next.getComponent().getClassName());
        // Despite its name, the "url" extra carries the topic's HTML content here, not a link.
        assertEquals("<p>趣豆可在趣豆商城兑换礼品，每日签到可获得趣豆。</p>", next.getStringExtra("url"));
        assertEquals("01", next.getStringExtra("status"));
    }

    @Test
    public void backFinishes() {
        HelpActivity help = open(HelpActivity.class);
        click(help, R.id.help_back);
        assertTrue(help.isFinishing());
    }
}
