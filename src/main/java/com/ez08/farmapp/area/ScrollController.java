/*
 * Turns touch events and programmatic requests into vertical scroll steps reported to a
 * ScrollListener. Drags go straight to onScroll from handleTouch. Flings and startScroll run a
 * Scroller that ScrollHandler steps through repeated scrollMessage posts. When that motion stops,
 * finishScroll calls onScrollFinish and switches to finishMessage. If onScrollFinish started a new
 * scroll, it runs to its end under finishMessage, and then endScroll reports onScrollEnd.
 * onScrollStart fires once per start/end cycle.
 */
package com.ez08.farmapp.area;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

public class ScrollController {
	private GestureDetector.SimpleOnGestureListener gestureListener = new ScrollGestureListener(this);
	private GestureDetector gestureDetector;

	Scroller scroller;
	int lastY;

	private boolean isScrolling;
	private float lastTouchY;

	/**
	 * Message codes for the two phases; posting either one removes any pending copy of both, so
	 * only one step loop runs at a time.
	 */
	static final int scrollMessage = 0;
	static final int finishMessage = 1;
	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so the controller must be
	 * built on a looper thread, normally the UI thread.
	 */
	Handler handler = new ScrollHandler(this);

	ScrollListener listener;
	
	private Context context;

	public ScrollController(Context aContext, ScrollListener listener) {
		gestureDetector = new GestureDetector(aContext, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);

		scroller = new Scroller(aContext);

		this.listener = listener;
		
		this.context = aContext;
	}

	void postMessage(int message) {
		cancelMessages();
		handler.sendEmptyMessage(message);
	}

	private void cancelMessages() {
		handler.removeMessages(scrollMessage);
		handler.removeMessages(finishMessage);
	}

	final void finishScroll() {
		listener.onScrollFinish();
		postMessage(finishMessage);
	}

	private void beginScroll() {
		if (!isScrolling) {
			isScrolling = true;
			listener.onScrollStart();
		}
	}

	public void stopScroll() {
		scroller.forceFinished(true);
	}

	/**
	 * The Scroller runs from 0 to totalScrollY, and deltas are reported as lastY minus current y,
	 * so startScroll(100) delivers onScroll values summing to -100. A time of 0 means 400 ms.
	 */
	public void startScroll(int totalScrollY, int time) {
		scroller.forceFinished(true);
		lastY = 0;
		scroller.startScroll(0, 0, 0, totalScrollY, time == 0 ? 400 : time);
		postMessage(scrollMessage);
		beginScroll();
	}

	public boolean handleTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			scroller.forceFinished(true);
			cancelMessages();
			break;
		case MotionEvent.ACTION_MOVE:
			// perform scrolling
			int distance = (int) (event.getY() - lastTouchY);
			if (distance != 0) {
				beginScroll();
				listener.onScroll(distance);
				lastTouchY = event.getY();
			}
			break;
		}
		// When a fling is detected on ACTION_UP, the gesture detector returns true and
		// finishScroll is skipped; the fling's own message loop finishes later instead.
		if (!gestureDetector.onTouchEvent(event)
				&& event.getAction() == MotionEvent.ACTION_UP) {
			finishScroll();
		}
		return true;
	}

	void endScroll() {
		if (isScrolling) {
			isScrolling = false;
			listener.onScrollEnd();
		}
	}
}
