/*
 * Turns ExListView's show and hide events into the two callbacks of OnRefreshListener2. The list
 * itself is passed as the refresh view, so one listener can tell which list fired. T only types
 * the listener.
 */
package com.ez08.farmapp.view.swiplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ez08.farmapp.view.ExListView;
import com.ez08.farmapp.view.ViewEventListener;

/**
 * ExListView's pull-down refresh and load-more, reported to an OnRefreshListener2 with the list
 * itself as the refresh view.
 */
public class PullToRefreshBase<T extends View> extends ExListView {

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Wraps the listener in a ViewEventListener for ExListView. onShow becomes pull-down refresh,
     * onHide becomes pull-up load-more, and onReset reports nothing.
     */
    public void setOnRefreshListener(final OnRefreshListener2<T> listener) {
        setOnRefreshListener(new ViewEventListener() {
            @Override
            public void onShow() {
                listener.onPullDownToRefresh(PullToRefreshBase.this);
            }

            @Override
            public void onHide() {
                listener.onPullUpToRefresh(PullToRefreshBase.this);
            }

            @Override
            public void onReset() {
            }
        });
    }
}
