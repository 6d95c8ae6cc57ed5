/*
 * Receives the logistics page address for request code 1000 and loads it into
 * LogisticsDetailWebActivity; other request codes are ignored.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;

import com.ez08.support.net.NetResponseHandler2;

class LogisticsUrlHandler extends NetResponseHandler2 {
	final LogisticsDetailWebActivity activity;

	LogisticsUrlHandler(LogisticsDetailWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void receive(int what, boolean success, Intent data) {
		switch (what) {

		case 1000:
			if (data != null) {
				String url = data.getStringExtra("url");
				// A missing or empty url loads nothing and leaves the loading dialog showing.
				if (url != null && !url.equals("")) {
					activity.loadPage(url);
					if (activity.loadingDialog!=null && activity.loadingDialog.isShowing()) {
						activity.loadingDialog.dismiss();
					}
				}
			}
			break;
		}
	}
}
