/*
 * Receiver that turns three broadcast actions into HomeFragment requests, whose replies arrive on
 * fragment.responseHandler tagged 1000, 1001 or 1005. "baidu.location" asks for area info at the
 * current position. "recharge_order_finish" and "relogin" both reload the my-farm and ad data,
 * update the network-error layout and redraw the farms and the city views. "relogin" also hides
 * the menu first.
 */
package com.ez08.farmapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.net.NetInterface;

public class HomeLocationBroadcast extends BroadcastReceiver {
	final HomeFragment fragment;

	public HomeLocationBroadcast(HomeFragment homeFragment) {
		this.fragment = homeFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("baidu.location")) {
			// This path sends the area request without the device id and zero-position checks that
			// the other two actions apply.
			NetInterface.getAreaInfo(fragment.responseHandler,
					1000, FarmApp.longitude, FarmApp.latitude,
					FarmApp.deviceId);
		} else if (action.equals("recharge_order_finish")) {
			NetInterface.getMyFarm(fragment.responseHandler, 1005);
			NetInterface.getAd(fragment.responseHandler, 1001);
			// A zero coordinate counts as no position, so the area request is skipped. For
			// example, longitude 116.4 with latitude 0.0 sends nothing.
			if (!TextUtils.isEmpty(FarmApp.deviceId)
					&& FarmApp.longitude != 0.0 && FarmApp.latitude != 0.0) {
				NetInterface.getAreaInfo(fragment.responseHandler,
						1000, FarmApp.longitude, FarmApp.latitude,
						FarmApp.deviceId);
			}
			if (!fragment.isNetworkAvailable()) {
				fragment.networkErrorLayout.setVisibility(View.VISIBLE);
			} else {
				fragment.networkErrorLayout.setVisibility(View.GONE);
			}
			// Redraws from the farm list the fragment holds at this moment, not from the getMyFarm
			// request sent above.
			fragment.showFarms(fragment.farmEntities);
			fragment.updateCityViews();
		} else if (action.equals("relogin")) {
			// Only the relogin path hides the menu. Apart from that, this branch repeats the
			// recharge_order_finish steps.
			fragment.hideMenu();
			NetInterface.getMyFarm(fragment.responseHandler, 1005);
			NetInterface.getAd(fragment.responseHandler, 1001);
			if (!TextUtils.isEmpty(FarmApp.deviceId)
					&& FarmApp.longitude != 0.0 && FarmApp.latitude != 0.0) {
				NetInterface.getAreaInfo(fragment.responseHandler,
						1000, FarmApp.longitude, FarmApp.latitude,
						FarmApp.deviceId);
			}
			if (!fragment.isNetworkAvailable()) {
				fragment.networkErrorLayout.setVisibility(View.VISIBLE);
			} else {
				fragment.networkErrorLayout.setVisibility(View.GONE);
			}
			fragment.showFarms(fragment.farmEntities);
			fragment.updateCityViews();
		}
	}
}
