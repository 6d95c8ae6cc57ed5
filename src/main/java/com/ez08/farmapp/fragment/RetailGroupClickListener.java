package com.ez08.farmapp.fragment;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Keeps every group's expanded state fixed, which the flat offsets in
 * RetailCategoryItemClickListener depend on.
 */
class RetailGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final RetailFragment fragment;

	RetailGroupClickListener(RetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
			long id) {
                // consume the click so groups never collapse
                return true;
	}
}
