/*
 * WebChromeClient that copies page load progress into the activity's progressBar. It hides the bar
 * at 100, and nothing here makes the bar visible again for later loads.
 */
package com.ez08.farmapp.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressChromeClient extends WebChromeClient {

	final RetailCommodityDetailActivity activity;

	WebProgressChromeClient(RetailCommodityDetailActivity activity) {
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
