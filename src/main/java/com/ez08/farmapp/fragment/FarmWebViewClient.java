package com.ez08.farmapp.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the farm website's links in the same web view instead of the system browser.
 */
class FarmWebViewClient extends WebViewClient {
    final FarmContextFragment fragment;

    FarmWebViewClient(FarmContextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
