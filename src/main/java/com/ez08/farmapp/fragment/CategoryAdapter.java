/*
 * Adapter that feeds the retail category list, one row per entry of the names list it is given. A
 * recycled row only has its cat_name text reset, so any highlight set on it elsewhere stays until
 * that code changes it.
 */
package com.ez08.farmapp.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ez08.farmapp.R;

import java.util.List;

/**
 * Rows of the retail shop's category list: one group name each. RetailFragment.updateHeader and
 * RetailCategoryItemClickListener highlight a row through its selected_view and cat_name.
 */
class CategoryAdapter extends BaseAdapter {
	final RetailFragment fragment;
	private final Activity activity;
	/**
	 * This is a raw List that getView casts to String, so a non-String entry throws
	 * ClassCastException when its row is drawn. The list is held, not copied, so changes to it
	 * show after notifyDataSetChanged.
	 */
	private final List names;

	CategoryAdapter(RetailFragment fragment, Activity activity, List names) {
		this.fragment = fragment;
		this.activity = activity;
		this.names = names;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id stays stable only while the order of names does
		// not change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.listitem_retail_category, null);
		}
		((TextView) convertView.findViewById(R.id.cat_name)).setText((String) names.get(position));
		return convertView;
	}
}
