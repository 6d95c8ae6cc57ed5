package com.ez08.farmapp.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its position while touched and, through ScrollHandler, while a fling
 * settles after the finger is lifted.
 */
public class MyScrollView extends ScrollView {
    int lastScrollY;
    ScrollPositionListener scrollPositionListener;
    Handler scrollHandler = new ScrollHandler(this);

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The callback runs on every reported position. */
    public void setOnScrollListener(final Callback callback) {
        scrollPositionListener = new ScrollPositionListener() {
            @Override
            public void onScrollChanged(int currentY) {
                callback.onAction();
            }
        };
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollPositionListener != null) {
            scrollPositionListener.onScrollChanged(lastScrollY = getScrollY());
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
        }
        return super.onTouchEvent(ev);
    }
}
