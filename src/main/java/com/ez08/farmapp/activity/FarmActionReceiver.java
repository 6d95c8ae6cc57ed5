package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "nofarm" selects tab 0. "myfarm" clears the cached farm fragment, broadcasts "farm_invalidate",
 * then selects tab 1.
 */
class FarmActionReceiver extends BroadcastReceiver {
	final MainActivity activity;

	FarmActionReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent received) {
		String action = received.getAction();
		if (action.equals("nofarm")) {
			activity.selectTab(0);
		} else if (action.equals("myfarm")) {
			if (activity.myFarmFragment != null) {
				activity.myFarmFragment = null;
			}
			Intent intent = new Intent("farm_invalidate");
		    activity.sendBroadcast(intent);
			activity.selectTab(1);
		}
	}
}
