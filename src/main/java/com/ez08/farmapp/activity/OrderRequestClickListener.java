/*
 * Dialog button listener that asks the server to clear the retail cart for FarmApp.currentFarmId.
 * The reply arrives on the activity's responseHandler under request code 1004.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.net.NetInterface;

class OrderRequestClickListener implements DialogInterface.OnClickListener {

	final RetailCommodityDetailActivity activity;
	
	OrderRequestClickListener(RetailCommodityDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		NetInterface.clearRetailCart(activity.responseHandler,
				1004, FarmApp.currentFarmId);
	}
	
}
