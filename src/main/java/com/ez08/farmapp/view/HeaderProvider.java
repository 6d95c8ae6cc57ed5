/*
 * Maps PinnedHeaderAdapter's two calls onto createHeaderView and updateHeader through default
 * methods, so an implementer writes only those two. Each call to getPinnedHeaderView calls
 * createHeaderView again.
 */
package com.ez08.farmapp.view;

import android.view.View;

/**
 * PinnedHeaderAdapter under the names RetailFragment implements.
 */
public interface HeaderProvider extends PinnedHeaderAdapter {
    View createHeaderView();

    void updateHeader(View headerView, int groupPosition);

    @Override
    default View getPinnedHeaderView() {
        return createHeaderView();
    }

    @Override
    default void configurePinnedHeader(View headerView, int groupPosition) {
        updateHeader(headerView, groupPosition);
    }
}
