package com.ez08.farmapp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of the my-farm list. The list shows only its header (MyFarmHeader) and footer
 * (MyFarmFooter), so the adapter itself has no rows.
 */
class MyFarmAdapter extends BaseAdapter {
	final MyFarmFragment fragment;

	MyFarmAdapter(MyFarmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
