/*
 * Dialog click listener that holds the address activity; its onClick takes no action of its own,
 * whichever button is pressed.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;

class DispatchingAddressCancelListener implements DialogInterface.OnClickListener {
    final DiapatchingAddressActivity activity;

    DispatchingAddressCancelListener(DiapatchingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
