/*
 * Caches the child views of one commodity row so CommodityAdapter looks them up only when the row
 * is inflated and reuses them through the view tag. IncreaseCartClickListener also keeps a holder
 * to change the row's stock text directly.
 */
package com.ez08.farmapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SettingOrderCommodityViewHolder {
    public TextView titleText;
    public ImageView picture;
    public TextView nameText;
    public TextView standardText;
    /**
     * Written by the adapter on every bind and by IncreaseCartClickListener on click, so a rebind
     * replaces the locally predicted stock.
     */
    public TextView stockText;
    public TextView priceText;
    public RelativeLayout addContainer;
    public RelativeLayout buyContainer;
    public TextView limitHintText;
    public ImageView badgeImage;
    public ImageView statusImage;
    public TextView purchasedText;
    public LinearLayout vipLayout;
    public RelativeLayout priceLayout;
    public LinearLayout limitLayout;
    public TextView limitText;
    public TextView hiddenLimitText;
    public View divider;
    public RelativeLayout itemLayout;

    //标题组件
    public LinearLayout headerLayout;
    final SettingOrderActivity activity;

    SettingOrderCommodityViewHolder(SettingOrderActivity settingOrderActivity) {
        this.activity = settingOrderActivity;
    }
}
