/*
 * Runs one Scroller step per message, forwards nonzero deltas to the listener, and reposts until
 * the Scroller finishes. Then it calls finishScroll for scrollMessage or endScroll for
 * finishMessage.
 */
package com.ez08.farmapp.area;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	final ScrollController controller;

	ScrollHandler(ScrollController scrollController) {
		controller = scrollController;
	}

	@Override
	public void handleMessage(Message message) {
		controller.scroller.computeScrollOffset();
		int currY = controller.scroller.getCurrY();
		int delta = controller.lastY - currY;

		controller.lastY = currY;
		if (delta != 0) {
			controller.listener.onScroll(delta);
		}

		// scrolling is not finished when it comes to final Y
		// so, finish it manually
		if (Math.abs(currY - controller.scroller.getFinalY()) < 1) {
			currY = controller.scroller.getFinalY();
			controller.scroller.forceFinished(true);
		}
		if (!controller.scroller.isFinished()) {
			controller.handler.sendEmptyMessage(message.what);
		} else if (message.what == ScrollController.scrollMessage) {
			controller.finishScroll();
		} else {
			controller.endScroll();
		}
	}
}
