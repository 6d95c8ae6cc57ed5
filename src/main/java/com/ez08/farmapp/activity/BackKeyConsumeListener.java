/*
 * Dialog key listener that swallows the first Back press so the dialog stays open; auto-repeat
 * Back events (repeat count above zero) and all other keys return false for default handling.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyConsumeListener implements DialogInterface.OnKeyListener {

    final RetailPayOrderActivity activity;
    
    BackKeyConsumeListener(RetailPayOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }
    
}
