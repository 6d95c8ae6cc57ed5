/*
 * Click listener that hands a tap on the browser's back control to the activity's goBack method.
 */
package com.ez08.farmapp.activity;

import android.view.View;

class BrowserBackListener implements View.OnClickListener {
	
	final BrowserActivity activity;
	
	BrowserBackListener(BrowserActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
