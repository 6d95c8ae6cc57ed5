/*
 * Loads orders for RetailOrderFragment from ViewEventListener callbacks. onShow reloads the first
 * page of 10 (reply code 1000), and onHide asks for the next 10 after the last loaded order's id
 * (reply code 1002). Without network, both only turn off load-more and stop the loading state.
 */
package com.ez08.farmapp.fragment;

import android.util.Log;

import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.view.ViewEventListener;

class RetailOrderFragmentListener implements ViewEventListener {

	final RetailOrderFragment fragment;

	RetailOrderFragmentListener(RetailOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onShow() {
		if (fragment.isNetworkAvailable() == false) {
			fragment.orderList.setLoadMoreEnabled(false);
			fragment.orderList.stopLoading();
		} else {
			fragment.orderList.setSelection(0);
			// An empty id asks for the list from the start.
			NetInterface.getRetailOrderList(fragment.responseHandler, 1000,
					"", 10);

		}
	}

	@Override
	public void onHide() {
		if (fragment.isNetworkAvailable() == false) {
			fragment.orderList.setLoadMoreEnabled(false);
			fragment.orderList.stopLoading();
		} else {
			// currentPage holds the row count of the last page received. Below 10 means that page
			// was short, so no further request is made.
			if (fragment.currentPage < 10) {
				fragment.orderList.setLoadMoreEnabled(false);
				fragment.orderList.setFooterText("没有更多数据...");
			} else {
				fragment.orderList.setFooterText("加载更多...");
				NetInterface.getRetailOrderList(fragment.responseHandler, 1002,
						(fragment.orders.get(fragment.orders.size() - 1)).getId(), 10);
				Log.e("RetailOrderFragment",
						"我的最后一个id:"
								+ (fragment.orders.get(fragment.orders.size() - 1)).getId());
			}

		}
	}

	@Override
	public void onReset() {
	}

}
