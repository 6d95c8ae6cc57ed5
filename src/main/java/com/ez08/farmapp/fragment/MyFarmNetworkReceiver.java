/*
 * On any broadcast, ends the pull refresh if there is no network. Otherwise it redraws the held
 * farms and requests the farm list (1000) with autoRefresh set, so the reply reselects the current
 * farm.
 */
package com.ez08.farmapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ez08.farmapp.net.NetInterface;

class MyFarmNetworkReceiver extends BroadcastReceiver {
	final MyFarmFragment fragment;
	
	MyFarmNetworkReceiver(MyFarmFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if (!fragment.isNetworkAvailable()) {
			fragment.farmList.onRefreshComplete();
			return;
		}
		
		fragment.showFarms();
		fragment.autoRefresh = true;
		NetInterface.getMyFarm(
				fragment.responseHandler,
				1000);
	}

}
