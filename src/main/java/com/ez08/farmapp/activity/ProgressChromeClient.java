/*
 * Mirrors a WebView's load progress onto the activity's progressBar and hides the bar once
 * progress reaches 100. Nothing in this client makes the bar visible again.
 */
package com.ez08.farmapp.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final CommodityDetailActivity activity;

    ProgressChromeClient(CommodityDetailActivity CommodityDetailActivity) {
        this.activity = CommodityDetailActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        this.activity.progressBar.setProgress(progress);

        // Only exactly 100 hides the bar; lower values only update it.
        if (progress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
        }
    }
}
