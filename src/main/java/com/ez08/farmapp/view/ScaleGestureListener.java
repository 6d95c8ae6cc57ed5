package com.ez08.farmapp.view;

import android.view.ScaleGestureDetector;

/**
 * Passes each pinch step to the tracker's PointListener as a factor around the focus point.
 */
class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ScalingPointerTracker tracker;

    ScaleGestureListener(ScalingPointerTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        tracker.listener.onPointChanged(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }
}
