/*
 * Closes the address activity on any tap of the bound view, and sets no result here.
 */
package com.ez08.farmapp.activity;

import android.view.View;

class DispatchingAddressCloseListener implements View.OnClickListener {
    final DiapatchingAddressActivity activity;

    DispatchingAddressCloseListener(DiapatchingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
