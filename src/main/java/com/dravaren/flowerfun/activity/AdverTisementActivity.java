/*
 * Reuses the parent WebView screen and changes only which intent extra supplies the page text.
 */
package com.dravaren.flowerfun.activity;

/**
 * Shows the red packet ad's "content" extra as HTML.
 */
public class AdverTisementActivity extends HelpCenterWebViewActivity {
    @Override
    protected String getPage() {
        return getIntent().getStringExtra("content");
    }
}
