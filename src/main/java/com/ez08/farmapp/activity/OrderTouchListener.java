/*
 * Closes dropdownPanel on any touch while it is visible, making bottomBar transparent and
 * returning true so the event is consumed. When the panel is already hidden it returns false and
 * the touch goes on to the view.
 */
package com.ez08.farmapp.activity;

import android.view.MotionEvent;
import android.view.View;

import com.ez08.farmapp.R;

class OrderTouchListener implements View.OnTouchListener {

    final SettingOrderActivity activity;

    OrderTouchListener(SettingOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (activity.dropdownPanel.getVisibility() == View.VISIBLE) {
            activity.dropdownPanel.setVisibility(View.GONE);
            activity.bottomBar.setBackgroundColor(activity.getResources().getColor(
                    R.color.transparent));
            return true;
        }
        return false;
    }

}
