/*
 * Closes the remark activity on any tap of the bound view, and sets no result here.
 */
package com.ez08.farmapp.activity;

import android.view.View;

class DispatchingRemarkCloseListener implements View.OnClickListener {
    final DispatchingRemarkActivity activity;

    DispatchingRemarkCloseListener(DispatchingRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
