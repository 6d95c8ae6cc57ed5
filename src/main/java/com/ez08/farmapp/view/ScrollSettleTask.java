/*
 * After a touch ends, waits in the background until the selector's scroll view stops moving, then
 * snaps it to the chosen item and reports that choice. findSettledItem runs on a worker thread but
 * reads views by posting work to the main thread. applyResult runs on the main thread through
 * onPostExecute: it sets selectedIndex, scrolls to that item's offset and calls the listener.
 * itemOffsets must already be filled, which ScrollTouchListener does on touch down.
 */
package com.ez08.farmapp.view;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

class ScrollSettleTask extends AsyncTask {
	final VerticalScrollAutoSelector selector;
	/**
	 * Scroll Y from the previous poll; two equal readings in a row mean the scroll has settled.
	 * Starting at -1 makes the first poll normally just record a reading.
	 */
	private int lastScrollY = -1;

	ScrollSettleTask(VerticalScrollAutoSelector selector) {
		super();
		this.selector = selector;
	}
	
	protected Integer findSettledItem(Point... params) {
		if (params == null || params.length < 1) return -1;
		
		Point lastTouchPoint = params[0];
		// If the view has not moved since touch down, -1 is returned at once and applyResult
		// reports that nothing is selected.
		if (selector.scrollView.getScrollY() == lastTouchPoint.y) return -1;
		
		// wait until scrolling stops, then pick the fully visible item closest to the scroll position
		final Handler uiHandler = new Handler(Looper.getMainLooper());
		while(true) {
			// Views are only read on the UI thread; this thread waits for each reading.
			FutureTask<Integer> poll = new FutureTask<Integer>(new Callable<Integer>() {
				@Override
				public Integer call() {
			int currentScrollY = selector.scrollView.getScrollY();
			if (lastScrollY == currentScrollY) {
				int resultIndex = -1;
				for (int i = 0; i < selector.getSelectedItem().getCount(); i++) {
					// 判断是否可见
					Rect r = new Rect();
					boolean visible = selector.items.get(i).getGlobalVisibleRect(r);
					int[] st = new int[2];
					selector.items.get(i).getLocationOnScreen(st);
					// Fully visible means the visible rect is as tall as the item; for example, an
					// 80 px item clipped to 50 px is skipped.
					if (visible && Math.abs(r.top - r.bottom) == selector.items.get(i).getHeight()) {
						if (resultIndex != -1) {
							// Only a strictly smaller distance replaces the candidate, so ties
							// keep the earlier item; with offsets 0 and 100 and scroll 50, index 0
							// stays.
							if (Math.abs(selector.itemOffsets[resultIndex] - currentScrollY ) > Math.abs(selector.itemOffsets[i] - currentScrollY)) {
								resultIndex = i;
							}
						} else {
							resultIndex = i;
						}
					}
				}
				return resultIndex == -1 ? -1 : resultIndex;
			} else 
				lastScrollY = currentScrollY;
			// null tells the polling loop to sleep 100 ms and read again, so the view is sampled
			// until two readings match.
			return null;
				}
			});
			uiHandler.post(poll);
			try {
				Integer settled = poll.get();
				if (settled != null) return settled;
				TimeUnit.MILLISECONDS.sleep(100);
			} catch(ExecutionException e) {
				// Exceptions from the main-thread reading are rethrown on the worker thread.
				throw new RuntimeException(e.getCause());
			} catch(InterruptedException e) {
				// cancel(true) interrupts this thread during get or sleep; the pending poll is
				// dropped and -1 returned, and AsyncTask skips onPostExecute for a cancelled task.
				poll.cancel(false);
				return -1;
			}
		}
		
	}
	
	protected void applyResult(Integer result) {
		if (result != -1) {
			selector.selectedIndex = result;
			selector.scrollView.scrollTo(selector.scrollView.getScrollX(), selector.itemOffsets[selector.selectedIndex]);
			if (selector.changeListener != null) selector.changeListener.onItemSelected(selector, selector.items.get(selector.selectedIndex), selector.selectedIndex, selector.selectedItem.getItemValue(selector.selectedIndex));
		} else {
			if (selector.changeListener != null) selector.changeListener.onNothingSelected(selector);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return findSettledItem((Point[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		applyResult((Integer) result);
	}
	
}
