/*
 * Holds the four text views of a cart row, reused by CartItemAdapter.
 */
package com.ez08.farmapp.area;

import android.widget.TextView;

class ShoppingCarViewHolder {
	public TextView titleText;
	public TextView standardText;
	public TextView priceText;
	public TextView countText;
}
