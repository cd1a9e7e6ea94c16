/*
 * Checks the red-packet rule screen: four section titles that are filled once their content
 * arrives, rule texts rendered as HTML in web views, and a back button that closes the screen.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import org.junit.Test;

public class RedPacketRuleActivityTest extends AppTest {
    @Test
    public void showsTheFourRulesWithTheirTexts() {
        RedPacketRuleActivity rule = open(RedPacketRuleActivity.class);
        // The test waits on one title and then reads the other three at once, which assumes all
        // four are set in the same step.
        await(() -> text(rule, R.id.zenme).equals("提现规则"));
        assertEquals("红包怎么领", text(rule, R.id.what));
        assertEquals("红包怎么偷", text(rule, R.id.how));
        assertEquals("防偷卡", text(rule, R.id.fobidden));
        // The HTML is read from the last loadDataWithBaseURL call. The page wraps the rule text in
        // a body and adds an image max-width style so pictures fit the view.
        String page = shadowOf((WebView) rule.findViewById(R.id.web2)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<body><p>每个红包最多被偷10次。</p></body>") && page.contains("img{max-width: 100%"));
        assertTrue(shadowOf((WebView) rule.findViewById(R.id.web4)).getLastLoadDataWithBaseURL().data.contains("红包满10元可提现"));
    }

    @Test
    public void backFinishes() {
        RedPacketRuleActivity rule = open(RedPacketRuleActivity.class);
        click(rule, R.id.about_hlq_finish);
        assertTrue(rule.isFinishing());
    }
}
