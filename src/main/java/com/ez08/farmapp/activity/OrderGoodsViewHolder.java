/*
 * Holds the child views of one order summary row, found once when the row is inflated and reused
 * through the view tag.
 */
package com.ez08.farmapp.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OrderGoodsViewHolder {
    public TextView nameText;
    public TextView priceText;
    public TextView numText;
    public ImageView addButton;
    public ImageView reduceButton;

    final SettingOrderActivity activity;

    OrderGoodsViewHolder(SettingOrderActivity settingOrderActivity) {
        this.activity = settingOrderActivity;
    }

    public TextView weightText;
    public RelativeLayout headerLayout;
    public TextView categoryText;
}
