/*
 * Copies page-load progress into the activity's progress bar and hides the bar once progress
 * reaches 100. Nothing here shows the bar again.
 */
package com.ez08.farmapp.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FarmDynamicWebChromeClient extends WebChromeClient {
    final FarmDynamicActivity activity;

    FarmDynamicWebChromeClient(FarmDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        activity.progressBar.setProgress(progress);
        if (progress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
