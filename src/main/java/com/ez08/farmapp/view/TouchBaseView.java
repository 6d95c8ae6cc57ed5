package com.ez08.farmapp.view;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Turns touch events into drags for its PointListener: each move of the tracked pointer reports
 * the distance since the last one, except while a pinch is in progress.
 */
class TouchBaseView {
    PointListener listener;
    float lastTouchX;
    float lastTouchY;

    TouchBaseView(Context context) {
    }

    float getPointerX(MotionEvent ev) {
        return ev.getX();
    }

    float getPointerY(MotionEvent ev) {
        return ev.getY();
    }

    public boolean isScaling() {
        return false;
    }

    public boolean handleTouchEvent(MotionEvent ev) {
        float x = getPointerX(ev);
        float y = getPointerY(ev);
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE && !isScaling()) {
            listener.onPointChanged(x - lastTouchX, y - lastTouchY);
        }
        lastTouchX = x;
        lastTouchY = y;
        return true;
    }
}
