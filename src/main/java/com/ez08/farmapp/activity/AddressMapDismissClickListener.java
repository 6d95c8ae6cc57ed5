/*
 * Dialog button listener for the map screen that just dismisses the dialog, whichever button was
 * pressed.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;

class AddressMapDismissClickListener implements DialogInterface.OnClickListener {

    final AddressMapActivity activity;

    AddressMapDismissClickListener(AddressMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
