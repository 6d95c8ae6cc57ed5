/*
 * Listens for the recharge_success broadcast, which PayResultHandler sends after a 9000 Alipay
 * status. On that action it re-requests the set meal for FarmApp.currentFarmId tagged 1000 and
 * shows loading; other actions are ignored.
 */
package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.net.NetInterface;

class ChargeSuccessReceiver extends BroadcastReceiver {
	final MySetMealActivity activity;

	ChargeSuccessReceiver(MySetMealActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("recharge_success")) {
			NetInterface.getMySetmeal2(activity.responseHandler, 1000, FarmApp.currentFarmId);
			activity.showLoading();
			Log.i("MainActivity", "");
		}
	}
}
