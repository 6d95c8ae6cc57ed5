/*
 * Touch listener that hides the cart panel and clears the cart bar's background whenever the panel
 * is visible. It returns false so the touch still reaches the view's normal handling.
 */
package com.ez08.farmapp.activity;

import android.view.MotionEvent;
import android.view.View;

class TouchHideListener implements View.OnTouchListener {

	final RetailCommodityDetailActivity activity;
	
	TouchHideListener(RetailCommodityDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.cartPanel.getVisibility() == View.VISIBLE) {
			activity.cartPanel.setVisibility(View.GONE);
			activity.cartBar.setBackgroundColor(0x00000000);
		}
		return false;
	}
	
}
