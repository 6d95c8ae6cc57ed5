package com.ez08.farmapp.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch while dropdownPanel is visible only hides it and is consumed. Otherwise it returns false
 * and the view handles the touch as usual.
 */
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
                    2131034130));
            return true;
        }
        return false;
    }

}
