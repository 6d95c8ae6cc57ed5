/*
 * Caches the child views of one customer order row so getView can rebind a recycled row without
 * looking them up again.
 */
package com.ez08.farmapp.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class CustomerOrderViewHolder {
    final CustomerOrderFragment fragment;

    CustomerOrderViewHolder(CustomerOrderFragment fragment) {
        this.fragment = fragment;
    }

    TextView farmNameText;
    ImageView image;
    TextView statusText;
    TextView timeText;
    TextView priceText;
    TextView actionButton;
}
