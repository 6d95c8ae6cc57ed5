/*
 * Holds the views of one inflated order row; OrderItemAdapter.getView stores it in the row's tag
 * so a recycled view skips the findViewById lookups.
 */
package com.ez08.farmapp.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder {
    public TextView nameText;
    public TextView priceText;
    public TextView numText;
    public ImageView addButton;
    public ImageView minusButton;
    public RelativeLayout titleLayout;
    public TextView titleText;
    public TextView titleHint;

    /**
     * Nothing in this class reads the activity reference.
     */
    final CommodityDetailActivity activity;

    ItemViewHolder(CommodityDetailActivity commodityDetailActivity) {
        this.activity = commodityDetailActivity;
    }
}
