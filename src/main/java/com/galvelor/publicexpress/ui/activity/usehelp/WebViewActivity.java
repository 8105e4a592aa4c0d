/*
 * Loads one web page into a WebView under a toolbar. Subclasses change the page by overriding
 * getPageUrl and getPageTitle, which onCreate calls once. The progress bar is hidden when the page
 * finishes or when there is no URL to load. Back steps through the view's history before it closes
 * the screen, and the view is destroyed with the screen.
 */
package com.galvelor.publicexpress.ui.activity.usehelp;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;

/**
 * 网页浏览（规则、协议、帮助等）。Intent 参数 "url" 为网页地址，"title" 为标题。
 */
public class WebViewActivity extends SwipeBackActivity {

    protected WebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_ui);
        mWebView = (WebView) findViewById(R.id.web_view);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

        String title = getPageTitle();
        // A null or empty title gives a blank toolbar title.
        initToolbar((Toolbar) findViewById(R.id.toolbar), TextUtils.isEmpty(title) ? "" : title);

        // Links inside the page open here instead of in an external browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
        String url = getPageUrl();
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            // With no URL nothing loads and onPageFinished never fires, so the bar would otherwise
            // stay on screen.
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 要加载的网页地址
     */
    protected String getPageUrl() {
        // Null when the extra is missing, which onCreate treats as no page.
        return getIntent().getStringExtra("url");
    }

    /**
     * 工具栏标题
     */
    protected String getPageTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void onBackPressed() {
        // Back walks the pages opened inside the view before it leaves the screen.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
