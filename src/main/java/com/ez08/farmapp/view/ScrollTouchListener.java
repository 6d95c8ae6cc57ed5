/*
 * Drives the selector's snapping from touches on its scroll view. The first touch down computes
 * itemOffsets, and every touch down records the scroll position. Each up or cancel replaces any
 * running ScrollSettleTask with a new one started from that position. It always returns false, so
 * the scroll view still handles the event.
 */
package com.ez08.farmapp.view;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
	final VerticalScrollAutoSelector selector;
	
	ScrollTouchListener(VerticalScrollAutoSelector selector) {
		this.selector = selector;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		// Without an ItemCounter, or with zero items, nothing is tracked.
		if (selector.selectedItem == null || selector.selectedItem.getCount() < 1) return false;
		switch(e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (selector.itemOffsets == null) {
				// spread the item scroll offsets evenly over the scroll range
				int scrollRange = selector.computeMaxScroll();
				int[] scrollViewPosition = new int[2];
				selector.scrollView.getLocationOnScreen(scrollViewPosition);
				int childCount = selector.getSelectedItem().getCount();
				selector.itemOffsets = new int[childCount];
				selector.itemOffsets[0] = 0;
				selector.itemOffsets[childCount - 1] = scrollRange;
				// Example: 5 items over a range of 400 give offsets 0, 100, 200, 300 and 400. With
				// a single item, the last-index write leaves its offset at the full range.
				for (int i = 0; i < childCount - 2; i++) {
					selector.itemOffsets[i + 1] = (int) (1.0f * (i + 1) * scrollRange / (childCount - 1));
				}
			}
			selector.touchPoint.x = selector.scrollView.getScrollX();
			selector.touchPoint.y = selector.scrollView.getScrollY();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (selector.scrollCallback == null) {
				selector.scrollCallback = new ScrollSettleTask(selector);
				selector.scrollCallback.execute(new Point[]{selector.touchPoint});
			} else {
				// The older task is cancelled first so that two tasks do not both snap the view.
				selector.scrollCallback.cancel(true);
				selector.scrollCallback = new ScrollSettleTask(selector);
				selector.scrollCallback.execute(new Point[]{selector.touchPoint});
			}
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		}
		return false;
	}
	
}
