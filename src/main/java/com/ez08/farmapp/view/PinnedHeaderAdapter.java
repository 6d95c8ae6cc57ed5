package com.ez08.farmapp.view;

import android.view.View;

/**
 * Supplies the header that PinnedHeaderExpandableListView pins at its top, and fills it for the
 * group shown there.
 */
public interface PinnedHeaderAdapter {
    View getPinnedHeaderView();

    void configurePinnedHeader(View headerView, int groupPosition);
}
