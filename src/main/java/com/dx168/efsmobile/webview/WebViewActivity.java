/*
 * Loads the URL from the intent extra KEY_URL into a web view with JavaScript enabled.
 * buildIntent, here and in subclasses, is how callers supply that extra.
 */
package com.dx168.efsmobile.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidao.base.base.BaseActivity;
import com.dx168.efsmobile.R;

/**
 * Shows the H5 page it is given.
 */
public class WebViewActivity extends BaseActivity {
    public static final String KEY_URL = "url";

    public static Intent buildIntent(Context context, String url) {
        return new Intent(context, WebViewActivity.class).putExtra(KEY_URL, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this web view instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        // The page is loaded only here in onCreate, so it loads again from the start whenever the
        // activity is recreated.
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_web_back);
    }
}
