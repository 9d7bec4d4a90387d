/*
 * Builds the intent that opens an article in WebViewActivity's web view. It adds id and type query
 * parameters to the configured article URL.
 */
package com.dx168.efsmobile.webview;

import android.content.Context;
import android.content.Intent;

import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

/**
 * Shows an article's page.
 */
public class ArticleWebViewActivity extends WebViewActivity {

    public static Intent buildIntent(Context context, long id, int type) {
        // For example, id 42 and type 1 append id=42 and then type=1 after any query the base URL
        // already has.
        String url = UrlUtil.appendQueryParameter(PageDomain.get(PageDomainType.ARTICLE_URL), "id", String.valueOf(id));
        url = UrlUtil.appendQueryParameter(url, "type", String.valueOf(type));
        return new Intent(context, ArticleWebViewActivity.class).putExtra(KEY_URL, url);
    }
}
