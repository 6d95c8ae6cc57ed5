/*
 * Dismiss listener for the settings activity; onDismiss takes no action when the dialog closes.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;

class DispatchingSetDismissListener implements DialogInterface.OnDismissListener {
    final DispatchingSetActivity activity;

    DispatchingSetDismissListener(DispatchingSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {


    }
}
