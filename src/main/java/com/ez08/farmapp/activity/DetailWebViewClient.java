package com.ez08.farmapp.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens links in the same web view instead of the system browser.
 */
class DetailWebViewClient extends WebViewClient {
    final RetailCommodityDetailActivity activity;

    DetailWebViewClient(RetailCommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
