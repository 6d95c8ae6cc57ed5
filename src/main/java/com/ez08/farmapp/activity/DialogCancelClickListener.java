/*
 * Cancel button of the address dialogs; its handler does nothing, so pressing it only lets the
 * dialog close.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;

class DialogCancelClickListener implements DialogInterface.OnClickListener{
	final ReceivingAddressActivity activity;

	DialogCancelClickListener(ReceivingAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
