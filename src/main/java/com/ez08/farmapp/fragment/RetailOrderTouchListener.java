/*
 * Touch listener for RetailOrderFragment that returns false for every event, so touches are never
 * consumed and the view's normal handling goes on.
 */
package com.ez08.farmapp.fragment;

import android.view.MotionEvent;
import android.view.View;

class RetailOrderTouchListener implements View.OnTouchListener {

	final RetailOrderFragment fragment;

	RetailOrderTouchListener(RetailOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
