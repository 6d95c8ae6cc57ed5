/*
 * Caches one retail order row's child views. actionLayout wraps the action button so the adapter
 * can show or hide the whole area according to the order's status.
 */
package com.ez08.farmapp.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RetailOrderViewHolder {
    final RetailOrderFragment fragment;

    RetailOrderViewHolder(RetailOrderFragment fragment) {
        this.fragment = fragment;
    }

    TextView farmNameText;
    ImageView image;
    TextView statusText;
    TextView timeText;
    TextView priceText;

    TextView actionButton;
    RelativeLayout actionLayout;
}
