/*
 * Dismiss listener for the address dialogs that takes no action when a dialog closes.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;

class EmptyDismissListener implements DialogInterface.OnDismissListener{
	final ReceivingAddressActivity activity;

	EmptyDismissListener(ReceivingAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}

}
