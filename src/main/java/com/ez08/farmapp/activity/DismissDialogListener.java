/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the held activity is
 * never read here.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final AddressMapActivity activity;

    DismissDialogListener(AddressMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
