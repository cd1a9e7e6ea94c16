/*
 * Opens the web page screen with a url and a status extra and inspects its WebView through
 * Robolectric's ShadowWebView. The shadow records the last loadUrl and the last
 * loadDataWithBaseURL call. Each test asserts that one path was taken and that the other stayed
 * null.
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

/** A news page: a link (status "01") is loaded as a link, content (status "02") rendered as HTML. */
public class CommonWebViewActivityTest extends AppTest {
    /**
     * Returns the shadow instead of the activity, so tests read what the screen asked the WebView
     * to load.
     */
    private static ShadowWebView page(String url, String status) {
        CommonWebViewActivity page = open(CommonWebViewActivity.class, new Intent().putExtra("url", url).putExtra("status", status));
        return shadowOf((WebView) page.findViewById(R.id.webView));
    }

    @Test
    public void aLinkLoadsAsALink() {
        ShadowWebView web = page("http://127.0.0.1:8080/news/1.html", "01");
        assertEquals("http://127.0.0.1:8080/news/1.html", web.getLastLoadedUrl());
        assertNull(web.getLastLoadDataWithBaseURL());
    }

    @Test
    public void htmlContentRenders() {
        // Status 02 sends the url extra itself as the HTML body, with the text/html mime type.
        ShadowWebView web = page("<p>累计签到28天可领120趣豆。</p>", "02");
        assertEquals("<p>累计签到28天可领120趣豆。</p>", web.getLastLoadDataWithBaseURL().data);
        assertEquals("text/html", web.getLastLoadDataWithBaseURL().mimeType);
        assertNull(web.getLastLoadedUrl());
    }

    /**
     * No status extra is given here; the back control must still finish the screen.
     */
    @Test
    public void backFinishes() {
        CommonWebViewActivity page = open(CommonWebViewActivity.class, new Intent().putExtra("url", "<p>x</p>"));
        click(page, R.id.about_hlq_finish);
        assertTrue(page.isFinishing());
    }
}
