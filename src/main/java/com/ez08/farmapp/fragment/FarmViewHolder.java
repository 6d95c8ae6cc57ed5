/*
 * Holds the six views of one home farm row, so HomeFarmAdapter can fetch them from the row's tag
 * when the row is reused.
 */
package com.ez08.farmapp.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class FarmViewHolder {
	final HomeFragment homeFragment;

	public ImageView logo;
	public TextView name;
	public TextView description;
	public TextView address;
	public TextView distance;
	public TextView price;
	
	FarmViewHolder(HomeFragment fragment) {
		this.homeFragment = fragment;
	}
}
