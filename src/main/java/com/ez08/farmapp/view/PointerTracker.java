/*
 * Keeps one pointer id active through a multi-touch gesture and caches its index on each event.
 * getPointerX and getPointerY then return coordinates at that index, falling back to the event's
 * first pointer.
 */
package com.ez08.farmapp.view;

import android.content.Context;
import android.view.MotionEvent;

class PointerTracker extends TouchBaseView {
	/**
	 * -1 means no finger is down; set on ACTION_DOWN and cleared on UP or CANCEL.
	 */
	private int activePointerId = -1;
	private int pointerIndex = 0;

	public PointerTracker(Context context) {
		super(context);
	}
	
	@Override
	public boolean handleTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = ev.getPointerId(0);
                break;
            }
        	case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = -1;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Extracts which pointer lifted from the action bits; for example, when the second
                // pointer lifts, those bits hold index 1.
                int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // the active pointer went up, continue tracking with the other one
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastTouchX = ev.getX(newPointerIndex);
                    lastTouchY = ev.getY(newPointerIndex);
                }
                break;
            }
        }
		// Refreshes the cached index before the base class handles the event. With no active id it
		// looks up id 0, and findPointerIndex gives -1 if that id is absent.
		pointerIndex = ev.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
		return super.handleTouchEvent(ev);
	}
	
	@Override
	float getPointerX(MotionEvent ev) {
		float x;
		// An unusable cached index such as -1 can make getX throw, so the event's first pointer is
		// used instead.
		try {
			x = ev.getX(pointerIndex);
		} catch (Exception e) {
			x = ev.getX();
		}
		return x;
	}
	
	@Override
	float getPointerY(MotionEvent ev) {
		float y;
		try {
			y = ev.getY(pointerIndex);
		} catch (Exception e) {
			y = ev.getY();
		}
		return y;
	}
}
