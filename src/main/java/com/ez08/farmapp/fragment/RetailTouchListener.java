/*
 * While RetailFragment's popupLayout is visible, a touch hides it, sets maskLayout back to the
 * shop_bottom_background color and consumes the event. Otherwise the touch passes through. Both
 * views are static fields on RetailFragment.
 */
package com.ez08.farmapp.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.ez08.farmapp.R;

class RetailTouchListener implements View.OnTouchListener {

	final RetailFragment fragment;

	RetailTouchListener(RetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (RetailFragment.popupLayout.getVisibility() == View.VISIBLE) {
			RetailFragment.popupLayout.setVisibility(View.GONE);
			RetailFragment.maskLayout.setBackgroundColor(fragment.getResources()
					.getColor(R.color.shop_bottom_background));
			return true;
		} else
			return false;
	}

}
