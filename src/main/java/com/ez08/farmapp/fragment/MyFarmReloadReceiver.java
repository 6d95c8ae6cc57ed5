/*
 * Reloads MyFarmFragment on any broadcast: sets autoRefresh and requests the farm list with code
 * 1000, without checking the network first.
 */
package com.ez08.farmapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ez08.farmapp.net.NetInterface;

class MyFarmReloadReceiver extends BroadcastReceiver {
	final MyFarmFragment fragment;
	
	MyFarmReloadReceiver(MyFarmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.autoRefresh = true;
		NetInterface.getMyFarm(
				fragment.responseHandler,
				1000);
	}

}
