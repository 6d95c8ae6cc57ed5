/*
 * On a "farm_invalidate" broadcast, such as the one FarmItemClickListener sends, hides
 * MyFarmFragment's menu and requests the farm list with code 1000. Other actions are ignored.
 */
package com.ez08.farmapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ez08.farmapp.net.NetInterface;

class MyFarmInvalidateReceiver extends BroadcastReceiver {
	final MyFarmFragment fragment;
	
	MyFarmInvalidateReceiver(MyFarmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("farm_invalidate")) {
			// The 1000 reply reselects the farm matching currentFarmId only while this flag is set.
			fragment.autoRefresh = true;
			fragment.hideMenu();
			NetInterface.getMyFarm(
					fragment.responseHandler,
					1000);
		}
	}

}
