/*
 * Opens OrderDetailActivity for the order bound at construction, with "index" 3 and the order
 * under both "order" and "OrderEntity"; the farm id is read from FarmApp when clicked.
 */
package com.ez08.farmapp.view;

import android.content.Intent;
import android.view.View;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.activity.OrderDetailActivity;
import com.ez08.farmapp.entity.OrderEntity;

//开启订单详情
class OrderDetailDupListener implements View.OnClickListener {
    final MyFarmFooter footer;	
	/**
	 * Must not be null, since onClick dereferences it for its id.
	 */
	private final OrderEntity order;

	OrderDetailDupListener(MyFarmFooter footer, OrderEntity order) {
		this.footer = footer;
		this.order = order;
	}
	

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(this.footer.context, OrderDetailActivity.class);
		// The "farmid" extra carries FarmApp.currentFarmId.
		intent.putExtra("farmid", FarmApp.currentFarmId);
		intent.putExtra("index", 3);
		intent.putExtra("order", order);
		intent.putExtra("OrderEntity", order);
		// The order id is put in FarmApp.openedOrderId before the activity starts.
		FarmApp.openedOrderId = order.getId();
		this.footer.context.startActivity(intent);
	}
	
	
}
