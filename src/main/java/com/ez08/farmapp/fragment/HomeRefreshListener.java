/*
 * Drives HomeFragment's pull list; both callbacks end the refresh and disable load more when
 * offline. onShow scrolls to the top and requests ads (1001), the user's farms (1005) and 10 farms
 * of currentCity near FarmApp's coordinates (1002). onHide asks for 10 more farms after the last
 * loaded farm's id (1003). Each reply reaches fragment.responseHandler under its code.
 */
package com.ez08.farmapp.fragment;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.view.ViewEventListener;

class HomeRefreshListener implements ViewEventListener {
	final HomeFragment fragment;
	
	HomeRefreshListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onShow() {
		
		// 没有网络情况
		if (!fragment.isNetworkAvailable()) {
			fragment.farmList.onRefreshComplete();
			fragment.farmList.setLoadMoreEnabled(false);
			return;
		}
		
		// 还原选择
		fragment.farmList.setSelection(0);
		fragment.farmList.setLoadMoreEnabled(true);
		// 访问网络刷新内容
		NetInterface.getAd(
				fragment.responseHandler,
				1001);
		NetInterface.getMyFarm(
				fragment.responseHandler,
				1005);
		NetInterface.getFarmCity(fragment.responseHandler,
				1002, fragment.currentCity, FarmApp.longitude, FarmApp.latitude,
				null,10);
	}

	@Override
	public void onReset() {
	}

	@Override
	public void onHide() {
		// 没有网络情况
		if (!fragment.isNetworkAvailable()) {
			fragment.farmList.onRefreshComplete();
			fragment.farmList.setLoadMoreEnabled(false);
			return;
		}
		
		// With fewer than 10 farms loaded, load more is switched off with a hint; for example,
		// with 9 farms no 1003 request is sent.
		if(fragment.nearbyFarms.size()<10)
		{
			fragment.farmList.setLoadMoreEnabled(false);
			fragment.farmList.setLoadMoreHint("没有更多数据...");
			return;
		}
		// 获取更多内容
		NetInterface.getFarmCity(fragment.responseHandler, 1003,
				fragment.currentCity, FarmApp.longitude, FarmApp.latitude,
				fragment.nearbyFarms.get(fragment.nearbyFarms.size() - 1).getId(),
				10);
	}

}
