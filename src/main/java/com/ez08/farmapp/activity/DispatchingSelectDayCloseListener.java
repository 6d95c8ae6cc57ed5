/*
 * Closes the delivery-day activity on any tap of the bound view, and sets no result here.
 */
package com.ez08.farmapp.activity;

import android.view.View;

class DispatchingSelectDayCloseListener implements View.OnClickListener {
    final DispatchingSelectDay activity;

    DispatchingSelectDayCloseListener(DispatchingSelectDay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
