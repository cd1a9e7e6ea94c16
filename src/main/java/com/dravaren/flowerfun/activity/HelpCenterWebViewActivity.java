/*
 * Builds a full-screen page with a back button and a WebView. It then passes the text from getPage
 * to load, which chooses between URL loading and inline HTML by the text's prefix. Subclasses
 * change only getPage.
 */
package com.dravaren.flowerfun.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.util.StatusBarUtil;

/**
 * Shows the "url" extra in a WebView: a link starting with http is loaded, anything else is
 * rendered as HTML. CommonWebViewActivity and AdverTisementActivity reuse this screen.
 */
public class HelpCenterWebViewActivity extends AppCompatActivity {
    private ImageView about_hlq_finish;
    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // If setStatusBarDarkTheme reports failure, the status bar gets the fixed fallback color
        // instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        about_hlq_finish = findViewById(R.id.about_hlq_finish);
        webView = findViewById(R.id.webView);
        about_hlq_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Keeps followed links inside this WebView instead of handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        load(getPage());
    }

    /**
     * The text to show; subclasses that get it under another extra override this.
     */
    protected String getPage() {
        // Callers must supply this extra, because load calls startsWith on the result without a
        // null check.
        return getIntent().getStringExtra("url");
    }

    private void load(String page) {
        if (page.startsWith("http")) {
            webView.loadUrl(page);
        } else {
            webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
        }
    }
}
