/*
 * Click listener that closes the browser screen by finishing its activity, whatever the page
 * history.
 */
package com.ez08.farmapp.activity;

import android.view.View;

class BrowserCloseListener implements View.OnClickListener {
	
	final BrowserActivity activity;
	
	BrowserCloseListener(BrowserActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
