/*
 * On any broadcast it gets, reloads RetailOrderFragment's orders from the start. It asks for as
 * many rows as are now held, so a refresh keeps the loaded length. The reply comes back as code
 * 1000 to the fragment's responseHandler. Without network it only stops loading.
 */
package com.ez08.farmapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ez08.farmapp.net.NetInterface;

class RetailOrderFragmentReceiver extends BroadcastReceiver {

	final RetailOrderFragment fragment;

	RetailOrderFragmentReceiver(RetailOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!fragment.isNetworkAvailable()) {
			fragment.orderList.setLoadMoreEnabled(false);
			fragment.orderList.stopLoading();
		} else {
			NetInterface.getRetailOrderList(fragment.responseHandler, 1000, "", fragment.orders.size());
			fragment.showLoading();
		}
	}

}
