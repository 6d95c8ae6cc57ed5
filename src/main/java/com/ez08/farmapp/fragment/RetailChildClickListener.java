/*
 * When a child row is tapped, opens RetailCommodityDetailActivity. The commodity at
 * groups[groupPosition][childPosition] is passed as a Serializable "retail" extra.
 */
package com.ez08.farmapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.ez08.farmapp.activity.RetailCommodityDetailActivity;

import java.io.Serializable;

class RetailChildClickListener implements ExpandableListView.OnChildClickListener {

	final RetailFragment fragment;

	RetailChildClickListener(RetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition,
			long id) {
		Intent intent = new Intent(fragment.getActivity(),
				RetailCommodityDetailActivity.class);
		intent.putExtra("retail", (Serializable) fragment.groups.get(groupPosition).get(childPosition));
		fragment.startActivity(intent);
		// Returning false leaves the click unconsumed, so the list's default child-click handling
		// still runs.
		return false;
	}

}
