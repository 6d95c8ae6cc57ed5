/*
 * Applies order-list replies to RetailOrderFragment: code 1000 replaces orders with a first page,
 * 1002 appends a following page, and 1001 shows a receipt-confirmation toast. After a page,
 * currentPage holds that page's row count and sets load-more: 10 or more turns it on, fewer turns
 * it off with the no-more-data footer. RetailOrderFragmentListener.onHide reads the same
 * currentPage to decide whether to fetch again.
 */
package com.ez08.farmapp.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ez08.farmapp.entity.RetailOrderListEntity;
import com.ez08.farmapp.mapper.RetailOrderListMapper;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class RetailOrderFragmentResponseHandler extends NetResponseHandler2 {
	
	final RetailOrderFragment fragment;

	RetailOrderFragmentResponseHandler(RetailOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void receive(int what, boolean ok, Intent data) {
		switch (what) {
		case 1000: // first page of retail orders
			String errorinfo1 = data != null ? data.getStringExtra("msg") : null;
			Log.i("RetailOrderFragment", "WHAT_RETAIL_LIST , errorcode 3= "
					+ (data != null ? data.getIntExtra("errcode", 0) : 0) + " , msg3 = " + errorinfo1);
			
			List<EzMessage> templist = new ArrayList<EzMessage>();

			// Cleared before the data check, so a null reply empties the list while currentPage
			// keeps its previous value.
			fragment.orders.clear();
			RetailOrderListMapper mapper = new RetailOrderListMapper();
			if (data != null) {

				int sum = data.getIntExtra("sum", -1);
				EzValue value = IntentTools.safeGetEzValueFromIntent(data, "list");
				Log.e("RetailOrderFragment", "我的value:" + value);

				// Reset to 0 so a reply without a list counts as a short page and turns load-more
				// off.
				fragment.currentPage = 0;
				if (value != null) {
					EzMessage[] msges = value.getMessages();
					if (msges != null) {
						templist.addAll(Arrays.asList(msges));// 实现list的复制
					}
					Log.i("RetailOrderFragment", "templist.size() = " + templist.size());
					// For example, 10 messages give currentPage 10 and load-more stays on; 7 give
					// 7 and it is turned off.
					fragment.currentPage = templist.size();
					for (int i = 0; i < templist.size(); i++) {
						EzMessage m = templist.get(i);
						RetailOrderListEntity mEntity = mapper.fromMessage(m);
						Log.i("RetailOrderFragment", "mEntity.getId() = "
								+ mEntity.getId());

						fragment.orders.add(mEntity);

					}
					Log.i("RetailOrderFragment", "mOrderList.size() = "
							+ fragment.orders.size());
					// emptyLayout is only hidden when rows arrived; a present but empty list
					// leaves it as it was.
					if (!fragment.orders.isEmpty()) {
						fragment.emptyLayout.setVisibility(View.GONE);
					}
				} else {
					fragment.emptyLayout.setVisibility(View.VISIBLE);

				}

				fragment.orderAdapter.notifyDataSetChanged();

				// The "loadOk" broadcast goes out through hostActivity after the adapter is told
				// to redraw.
				Intent localIntent = new Intent("loadOk");
				fragment.hostActivity.sendBroadcast(localIntent);
				if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
					fragment.loadingDialog.dismiss();
				}
			}
			// A full page re-enables load more and sets the footer text; a short page disables it.
			if (fragment.currentPage >= 10) {
				fragment.orderList.setLoadMoreEnabled(true);
				fragment.orderList.setFooterText("加载更多...");
			} else if (fragment.currentPage < 10) {
				fragment.orderList.setLoadMoreEnabled(false);
				fragment.orderList.setFooterText("没有更多数据...");
			}
			if (fragment.waitDialog != null && fragment.waitDialog.isShowing()) {
				fragment.waitDialog.dismiss();
			}
			// Runs on every 1000 reply, with or without data, so the list's loading state always
			// ends.
			fragment.orderList.stopLoading();
			break;
		case 1001: // confirm receipt
			String errorinfo = data != null ? data.getStringExtra("msg") : null;
			int errcode = data != null ? data.getIntExtra("errcode", 0) : 0;
			Log.i("RetailOrderFragment", "WHAT_RETAIL_LIST , errorcode 3= "
					+ errcode + " , msg3 = " + errorinfo);
			// A negative errcode shows no toast at all; missing data counts as 0, and then ok
			// picks the message.
			if (errcode >= 0) {
				if (ok) {
					Toast.makeText(
							fragment.getActivity(), "已确认收货", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(
							fragment.getActivity(), "确认收货失败", Toast.LENGTH_LONG).show();
				}
			}
			break;
		case 1002: // next page of retail orders
			List<EzMessage> templist2 = new ArrayList<EzMessage>();
			RetailOrderListMapper mapper2 = new RetailOrderListMapper();
			if (data != null) {
				String errorinfo2 = data.getStringExtra("msg");
				Log.i("RetailOrderFragment", "WHAT_RETAIL_LIST , errorcode 3= "
						+ data.getIntExtra("errcode", 0) + " , msg3 = " + errorinfo2);
				EzValue value = IntentTools.safeGetEzValueFromIntent(data, "list");

				// Reset to 0 so a reply without a message array counts as a short page.
				fragment.currentPage = 0;
				if (value != null) {
					EzMessage[] msges = value.getMessages();
					if (msges != null) {
						Log.i("RetailOrderFragment", "msges.size() = " + msges.length);
						fragment.currentPage = msges.length;
						templist2.addAll(Arrays.asList(msges));
					}

					for (int i = 0; i < templist2.size(); i++) {
						EzMessage m = templist2.get(i);
						RetailOrderListEntity mEntity = mapper2.fromMessage(m);
						fragment.orders.add(mEntity);
					}
				}
			}
			// As in 1000, a full page re-enables load more. New rows are appended rather than
			// replacing orders.
			if (fragment.currentPage < 10) {
				fragment.orderList.setLoadMoreEnabled(false);
				fragment.orderList.setFooterText("没有更多数据...");
			} else {
				// Unlike case 1000, the footer text is not set here; it keeps whatever onHide last
				// set.
				fragment.orderList.setLoadMoreEnabled(true);
			}
			fragment.orderAdapter.notifyDataSetChanged();
			break;
		}
	}

}
