/*
 * Holds the widgets of one commodity row so CommodityExpandableAdapter.getChildView can rebind a
 * recycled row without repeated findViewById lookups.
 */
package com.ez08.farmapp.area;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ChildViewHolder {
	public ImageView addButton;
	public ImageView minusButton;
	public ImageView pictureImage;
	public TextView nameText;
	public TextView standardText;
	public TextView priceText;
	public TextView stockText;
	public TextView countText;
	public TextView soldOutText;
	public LinearLayout itemLayout;
}
