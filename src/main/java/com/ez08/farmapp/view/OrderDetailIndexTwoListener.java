/*
 * Opens OrderDetailActivity for the order given at construction with "index" 2, the current farm
 * id and the order itself. FarmApp.openedOrderId is updated before startActivity is called.
 */
package com.ez08.farmapp.view;

import android.content.Intent;
import android.view.View;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.activity.OrderDetailActivity;
import com.ez08.farmapp.entity.OrderEntity;

//开启订单详情
class OrderDetailIndexTwoListener implements View.OnClickListener {
    final MyFarmFooter footer;
	/**
	 * Dereferenced on click, so it must not be null.
	 */
	private final OrderEntity order;

	OrderDetailIndexTwoListener(MyFarmFooter footer, OrderEntity order) {
		this.footer = footer;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(this.footer.context, OrderDetailActivity.class);
		intent.putExtra("farmid", FarmApp.currentFarmId);
		intent.putExtra("index", 2);
		intent.putExtra("order", order);
		// The order id is put in FarmApp.openedOrderId; the order also goes under both keys.
		FarmApp.openedOrderId = order.getId();
		intent.putExtra("OrderEntity", order);
		this.footer.context.startActivity(intent);
	}
}
