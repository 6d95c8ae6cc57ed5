/*
 * When the dialog button is pressed, asks the server to clear the retail cart for
 * FarmApp.currentFarmId. The reply arrives as code 1004 at the fragment's responseHandler.
 */
package com.ez08.farmapp.fragment;

import android.content.DialogInterface;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.net.NetInterface;

class RetailClearCartDialogListener implements DialogInterface.OnClickListener {

	final RetailFragment fragment;

	RetailClearCartDialogListener(RetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		NetInterface.clearRetailCart(fragment.responseHandler, 1004,
				FarmApp.currentFarmId);
	}

}
