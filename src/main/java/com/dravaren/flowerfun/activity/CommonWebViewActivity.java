package com.dravaren.flowerfun.activity;

/**
 * The news and help page: the "url" extra shown as in HelpCenterWebViewActivity.
 */
public class CommonWebViewActivity extends HelpCenterWebViewActivity {
}
