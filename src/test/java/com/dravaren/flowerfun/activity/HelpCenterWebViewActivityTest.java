/*
 * Checks how the help page passes its "url" extra to the WebView: a link goes through loadUrl, and
 * anything else goes through loadDataWithBaseURL as text/html. Robolectric's ShadowWebView records
 * the last call of each kind, so each test checks that one call was made and the other was not.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** A help page: a link is loaded as a link, anything else rendered as HTML. */
public class HelpCenterWebViewActivityTest extends AppTest {
    private static ShadowWebView page(String url) {
        // Status is fixed to "01" here, so only the form of the url differs between the tests.
        HelpCenterWebViewActivity page = open(HelpCenterWebViewActivity.class, new Intent().putExtra("url", url).putExtra("status", "01"));
        return shadowOf((WebView) page.findViewById(R.id.webView));
    }

    @Test
    public void aLinkLoadsAsALink() {
        ShadowWebView web = page("http://127.0.0.1/help/1.html");
        assertEquals("http://127.0.0.1/help/1.html", web.getLastLoadedUrl());
        assertNull(web.getLastLoadDataWithBaseURL());
    }

    @Test
    public void htmlContentRenders() {
        ShadowWebView web = page("<p>在首页选择有红包的商家</p>");
        assertEquals("<p>在首页选择有红包的商家</p>", web.getLastLoadDataWithBaseURL().data);
        assertEquals("text/html", web.getLastLoadDataWithBaseURL().mimeType);
        assertNull(web.getLastLoadedUrl());
    }

    @Test
    public void backFinishes() {
        // This intent has no status extra, and the back button must still finish the screen.
        HelpCenterWebViewActivity page = open(HelpCenterWebViewActivity.class, new Intent().putExtra("url", "<p>x</p>"));
        click(page, R.id.about_hlq_finish);
        assertTrue(page.isFinishing());
    }
}
