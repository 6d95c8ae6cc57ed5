/*
 * Finishes MyFarmDetailActivity on every broadcast it receives; the action is not checked, so the
 * intent filter used at registration decides which broadcasts close it.
 */
package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CloseFarmDetailReceiver extends BroadcastReceiver {
	
	final MyFarmDetailActivity activity;

	CloseFarmDetailReceiver(MyFarmDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}

}
