package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ez08.farmapp.fragment.MyFarmFragment;

/**
 * "nofarm" selects tab 0. "myfarm" replaces the cached farm fragment with a fresh one (used when the
 * pager holds no farm page yet), broadcasts "farm_invalidate", then selects tab 1.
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
				activity.myFarmFragment = new MyFarmFragment();
			}
			Intent intent = new Intent("farm_invalidate");
		    activity.sendBroadcast(intent);
			activity.selectTab(1);
		}
	}
}
