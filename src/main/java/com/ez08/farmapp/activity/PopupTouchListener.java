/*
 * Hides the activity's detailPanel on any touch while it is visible and restores headerBar to
 * color_eeeeee. It returns false, so the touch is not consumed and still reaches the view's normal
 * handling.
 */
package com.ez08.farmapp.activity;

import android.view.MotionEvent;
import android.view.View;

import com.ez08.farmapp.R;

class PopupTouchListener implements View.OnTouchListener {
    final CommodityDetailActivity activity;

    PopupTouchListener(CommodityDetailActivity CommodityDetailActivity) {
        this.activity = CommodityDetailActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (this.activity.detailPanel.getVisibility() == View.VISIBLE) {
            this.activity.detailPanel.setVisibility(View.GONE);
            this.activity.headerBar.setBackgroundColor(this.activity.getResources
                    ().getColor(R.color.color_eeeeee));
        }
        // Returning false leaves the event for the touched view to handle as usual.
        return false;
    }
}
