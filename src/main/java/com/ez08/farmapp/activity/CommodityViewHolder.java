/*
 * Caches the four text views of one commodity row, looked up when the row is inflated and reused
 * afterwards.
 */
package com.ez08.farmapp.activity;

import android.widget.TextView;

class CommodityViewHolder {

	final RetailOrderCommodityAdapter owner;
	
	TextView nameView;
	TextView standardView;
	TextView priceView;
	TextView numView;

	CommodityViewHolder(RetailOrderCommodityAdapter owner) {
		this.owner = owner;
	}
	
}
