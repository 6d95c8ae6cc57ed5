/*
 * Pull-list callbacks for MyFarmFragment: onShow ends the refresh at once when offline, else sets
 * autoRefresh and requests the farm list (1000). onReset and onHide do nothing.
 */
package com.ez08.farmapp.fragment;

import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.view.ViewEventListener;

class MyFarmRefreshListener implements ViewEventListener {
	final MyFarmFragment fragment;
	
	MyFarmRefreshListener(MyFarmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReset() {
	}

	@Override
	public void onShow() {
		// 没有网络情况
		if (!fragment.isNetworkAvailable()) {
			fragment.farmList.onRefreshComplete();
			return;
		}

		fragment.autoRefresh = true;
		NetInterface.getMyFarm(
				fragment.responseHandler,
				1000);
	}

	@Override
	public void onHide() {
	}

}
