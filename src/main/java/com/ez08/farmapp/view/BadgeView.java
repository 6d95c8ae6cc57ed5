package com.ez08.farmapp.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Count badge for a target view. RetailFragment makes one for the cart icon and shows the count
 * in its own badge layout, so nothing more is asked of it.
 */
public class BadgeView extends TextView {
    public BadgeView(Context context, View target) {
        super(context);
    }
}
