/*
 * Dialog key listener that consumes every Back event, auto-repeats included, so Back never closes
 * the dialog; other keys return false and get default handling.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

    final RetailPayOrderActivity activity;
    
    BackKeyListener(RetailPayOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
    
}
