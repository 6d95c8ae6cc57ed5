/*
 * Confirm button of the address delete dialog: when the network is up it sends
 * deleteCustomerAddress for the activity's addressId tagged 1003 and shows loading; offline, the
 * click does nothing.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;

import com.ez08.farmapp.net.NetInterface;

/*删除*/
class AddressDeleteClickListener implements DialogInterface.OnClickListener{
		final ReceivingAddressActivity activity;

		AddressDeleteClickListener(ReceivingAddressActivity activity) {
			this.activity = activity;
		}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.isNetworkAvailable()) {
			NetInterface.deleteCustomerAddress(activity.responseHandler, 1003, activity.addressId);
			activity.showLoading();
		}
	}

}
