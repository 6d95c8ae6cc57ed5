/*
 * Dialog key listener for RetailOrderDetailActivity that consumes the back key, so the dialog it
 * is attached to cannot be dismissed with back.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDialogListener implements DialogInterface.OnKeyListener {

	final RetailOrderDetailActivity activity;
	
	BackKeyDialogListener(RetailOrderDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Both the down and up event of a single press have repeat count 0 and are consumed;
		// auto-repeat events fall through to the dialog's own handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return true;
		} else {
			return false;
		}
	}
	
}
