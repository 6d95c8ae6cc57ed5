/*
 * Polls the scroll view's Y offset. A message that sees Y changed records it and sends itself
 * again 5 ms later, so polling ends once Y holds still; every message reports the current Y.
 */
package com.ez08.farmapp.view;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler
{
	public void handleMessage(Message m)
	{
		int y = scrollView.getScrollY();
		if (scrollView.lastScrollY != y)
		{
			scrollView.lastScrollY = y;
			scrollView.scrollHandler.sendMessageDelayed(scrollView.scrollHandler
					.obtainMessage(), 5);
		}
		// The listener also gets the final, settled Y, from the poll that finds no change.
		if (scrollView.scrollPositionListener != null)
		{
			scrollView.scrollPositionListener.onScrollChanged(y);
		}
	}

	ScrollHandler(MyScrollView myScrollView)
	{
		scrollView = myScrollView;
	}

	final MyScrollView	scrollView;
}
