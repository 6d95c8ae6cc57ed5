/*
 * Adds pinch detection to PointerTracker. Each event goes to a ScaleGestureDetector first and then
 * to the single-pointer tracking, and isScaling reports whether a scale gesture is under way.
 */
package com.ez08.farmapp.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

class ScalingPointerTracker extends PointerTracker {
	private final ScaleGestureDetector scaleDetector;
	/**
	 * Initialized with the field, so it exists before the constructor builds the detector.
	 */
	private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureListener(this);
	
	public ScalingPointerTracker(Context context) {
		super(context);
		scaleDetector = new ScaleGestureDetector(context, scaleListener);
	}
	
	@Override
	public boolean isScaling() {
		return scaleDetector.isInProgress();
	}

	@Override
	public boolean handleTouchEvent(MotionEvent ev) {
		scaleDetector.onTouchEvent(ev);
		
		return super.handleTouchEvent(ev);
	}

}
