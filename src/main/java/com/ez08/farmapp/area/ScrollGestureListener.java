/*
 * Lets flings drive ScrollController's Scroller, while drag movement stays in
 * ScrollController.handleTouch.
 */
package com.ez08.farmapp.area;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final ScrollController controller;

	ScrollGestureListener(ScrollController scrollController) {
		controller = scrollController;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return true;
	}

	/**
	 * The fling starts at y 0 with velocity negated and unbounded vertical limits, so
	 * ScrollHandler's lastY-minus-current deltas match the finger's direction.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		controller.lastY = 0;
		controller.scroller.fling(0, controller.lastY, 0, (int) -velocityY, 0,
				0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
		controller.postMessage(ScrollController.scrollMessage);
		return true;
	}
}
