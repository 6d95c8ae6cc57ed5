/*
 * Dismiss listener for the address-adding screen whose callback does nothing, so closing the
 * dialog has no side effect.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;

class AddAdressDismissListener implements DialogInterface.OnDismissListener {

    final AddAdressActivity activity;

    AddAdressDismissListener(AddAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
