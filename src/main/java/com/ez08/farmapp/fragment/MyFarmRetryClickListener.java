/*
 * Retry action for MyFarmFragment's error layout. Only when a network is available does it request
 * the farm list (1000) with autoRefresh set and swap the error layout for the list. Offline clicks
 * do nothing.
 */
package com.ez08.farmapp.fragment;

import android.view.View;

import com.ez08.farmapp.net.NetInterface;

class MyFarmRetryClickListener implements View.OnClickListener {
	final MyFarmFragment fragment;
	
	MyFarmRetryClickListener(MyFarmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 有网络情况下点击刷新
		if (fragment.isNetworkAvailable()) {
			fragment.autoRefresh = true;
			NetInterface.getMyFarm(
					fragment.responseHandler,
					1000);
			fragment.networkErrorLayout.setVisibility(View.GONE);
			fragment.farmList.setVisibility(View.VISIBLE);
		}
	}

}
