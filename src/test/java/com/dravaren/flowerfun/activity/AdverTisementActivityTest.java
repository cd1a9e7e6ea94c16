/*
 * Opens the advert screen with HTML in the content extra, checks that its WebView was given that
 * HTML, and checks that back finishes it.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import org.junit.Test;

public class AdverTisementActivityTest extends AppTest {
    private static AdverTisementActivity open() {
        return open(AdverTisementActivity.class, new Intent().putExtra("content", "<p>周三半价观影。</p>"));
    }

    @Test
    public void showsTheAdvertContentAsHtml() {
        AdverTisementActivity ad = open();
        // The shadow WebView records the last loadDataWithBaseURL call instead of rendering, so
        // its data is compared as text.
        assertEquals("<p>周三半价观影。</p>", shadowOf((WebView) ad.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void backFinishes() {
        AdverTisementActivity ad = open();
        click(ad, R.id.about_hlq_finish);
        assertTrue(ad.isFinishing());
    }
}
