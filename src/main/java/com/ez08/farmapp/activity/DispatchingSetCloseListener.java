/*
 * Closes the dispatching settings activity on any tap of the bound view, and sets no result here.
 */
package com.ez08.farmapp.activity;

import android.view.View;

class DispatchingSetCloseListener implements View.OnClickListener {
    final DispatchingSetActivity activity;

    DispatchingSetCloseListener(DispatchingSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
