package com.ez08.farmapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.ez08.farmapp.activity.RetailCommodityDetailActivity;

import java.io.Serializable;

/**
 * Opens commodity detail for the tapped child. groups is indexed by group, then child, and the
 * entity is passed as a Serializable extra.
 */
class RetailChildClickListener implements ExpandableListView.OnChildClickListener {

	final RetailFragment fragment;

	RetailChildClickListener(RetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView arg0, View arg1, int arg2, int arg3,
			long arg4) {
		Intent intent = new Intent(fragment.getActivity(),
				RetailCommodityDetailActivity.class);
		intent.putExtra("retail", (Serializable) fragment.groups.get(arg2).get(arg3));
		fragment.startActivity(intent);
		return false;
	}

}
