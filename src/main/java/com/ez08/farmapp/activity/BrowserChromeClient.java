/*
 * Mirrors page load progress onto the browser activity's progress bar and hides the bar once
 * loading reports 100 percent.
 */
package com.ez08.farmapp.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {
	
	final BrowserActivity activity;
	
	BrowserChromeClient(BrowserActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
		// Only this exact value hides the bar; nothing here makes it visible again for a later
		// load.
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		}
	}

}
