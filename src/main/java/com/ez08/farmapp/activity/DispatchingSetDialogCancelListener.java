/*
 * Dialog click listener for the settings activity; its onClick takes no action, whichever button
 * is pressed.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;

class DispatchingSetDialogCancelListener implements DialogInterface.OnClickListener {
    final DispatchingSetActivity activity;

    DispatchingSetDialogCancelListener(DispatchingSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {


    }
}
