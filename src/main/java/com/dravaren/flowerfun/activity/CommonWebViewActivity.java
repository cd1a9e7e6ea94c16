package com.dravaren.flowerfun.activity;

/**
 * News page: a link (status "01") or HTML content (status "02") in the "url" extra, shown as in
 * HelpCenterWebViewActivity.
 */
public class CommonWebViewActivity extends HelpCenterWebViewActivity {
}
