/*
 * Dialog button listener for the address-adding screen that takes no action for any button that is
 * pressed.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;

class AddAdressNoopClickListener implements DialogInterface.OnClickListener {

    final AddAdressActivity activity;

    AddAdressNoopClickListener(AddAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
