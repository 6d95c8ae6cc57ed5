/*
 * Dismiss listener that holds the address activity; onDismiss takes no action, so closing the
 * dialog changes no activity state.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;

class DispatchingAddressDismissListener implements DialogInterface.OnDismissListener {
    final DiapatchingAddressActivity activity;

    DispatchingAddressDismissListener(DiapatchingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

}
