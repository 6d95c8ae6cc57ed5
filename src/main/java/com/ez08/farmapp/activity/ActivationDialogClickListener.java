/*
 * Routes a choice made in the activation photo dialog either to taking a new photo or to picking
 * an existing one.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;

class ActivationDialogClickListener implements DialogInterface.OnClickListener {

    final ActivationActivity activity;

    ActivationDialogClickListener(ActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item 0 takes a photo; every other which value goes to choosePhoto.
        if (which == 0) {
            activity.takePhoto();
        } else {
            activity.choosePhoto();
        }
    }
}
