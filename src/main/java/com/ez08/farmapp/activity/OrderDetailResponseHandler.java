/*
 * Handles the order detail reply tagged 1000. It ends loading, shows the content and binds the
 * order from the order message. A freshly mapped order replaces the current one only when its id
 * matches both FarmApp.openedOrderId and the screen's orderId. Otherwise the order already held,
 * if any, is bound again.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.entity.OrderEntity;
import com.ez08.farmapp.mapper.OrderMapper;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

class OrderDetailResponseHandler extends NetResponseHandler2 {
	final OrderDetailActivity activity;

	OrderDetailResponseHandler(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void receive(int mid, boolean lrc, Intent intent) {
		switch (mid) {
		case 1000:
			activity.loadingDialog.dismiss();
			activity.scrollView.setVisibility(View.VISIBLE);
			if (intent != null) {
				EzValue ezorder = IntentTools.safeGetEzValueFromIntent(intent, "order");
				if (ezorder != null) {
					EzMessage msg = ezorder.getMessage();
					boolean refreshFlag = false;
					if (msg != null && msg != null) {
						OrderMapper mapper = new OrderMapper();
						OrderEntity order = mapper.fromMessage(msg);
						// Set meal type and delivery count default to 0 when missing, and they are
						// stored even when the new order is then discarded.
						activity.sumMode = intent.getIntExtra("setmealtype", 0);
						activity.totalCount = intent.getIntExtra("deliverynum", 0);
						if (TextUtils.equals(FarmApp.openedOrderId, order.getId()) && TextUtils.equals(order.getId(), activity.orderId)) {
							activity.order = order;
							refreshFlag = true;
							activity.bindOrder(activity.order);
						}
					}
					if (!refreshFlag && activity.order != null) {
						activity.bindOrder(activity.order);
					}
				} else {
					Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_LONG).show();
				}
			} else {
				// A reply without an intent shows a short toast and leaves the current display as
				// it is.
				Toast.makeText(activity.context, "\u8be5\u8ba2\u5355\u6ca1\u6709\u8be6\u60c5", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
