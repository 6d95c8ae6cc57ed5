package com.ez08.farmapp.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens links in the same web view instead of the system browser.
 */
class CommodityWebViewClient extends WebViewClient {
    final CommodityDetailActivity activity;

    CommodityWebViewClient(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
