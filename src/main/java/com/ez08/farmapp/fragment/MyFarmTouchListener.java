/*
 * Closes MyFarmFragment's open menu on a touch-down: it hides menuLayout, sets the down arrow and
 * consumes the event. Any other touch, or any touch while the menu is hidden, returns false.
 */
package com.ez08.farmapp.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.ez08.farmapp.R;

class MyFarmTouchListener implements View.OnTouchListener {
	final MyFarmFragment fragment;
	
	MyFarmTouchListener(MyFarmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& fragment.menuLayout.getVisibility() == View.VISIBLE) {
			fragment.arrowIcon.setImageDrawable(fragment.getResources()
					.getDrawable(R.drawable.arrow_down));
			fragment.menuLayout.setVisibility(View.GONE);
		
			return true;
			
		}
		
		return false;
	}

}
