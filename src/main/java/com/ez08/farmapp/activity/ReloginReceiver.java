/*
 * Reacts to login changes and finished recharge orders by choosing which MainActivity tab to show
 * and broadcasting "farm_invalidate".
 */
package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.storage.UserSession;

class ReloginReceiver extends BroadcastReceiver {
	final MainActivity activity;

	ReloginReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent received) {
		String action = received.getAction();
		if (action.equals("relogin")) {

			// currentTab is reset to -1 first, so no tab counts as current when selectTab runs.
			activity.currentTab = -1;
			if (!UserSession.isLoggedIn()) {
				activity.selectTab(0);
				FarmApp.isLocationReady = true;
			} else {
				
				FarmApp.isLocationReady = false;
				activity.selectTab(1);
				Intent intent = new Intent("farm_invalidate");
			    activity.sendBroadcast(intent);
			}
		} else if (action.equals("recharge_order_finish")) {
			Intent intent = new Intent("farm_invalidate");
		    activity.sendBroadcast(intent);
			// isLocationReady, set true by the logged-out branch and false by the logged-in one,
			// picks the tab: true shows tab 0, false tab 1.
			if (FarmApp.isLocationReady)
				activity.selectTab(0);
			else
				activity.selectTab(1);
		}
	}
}
