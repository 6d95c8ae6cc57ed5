/*
 * Opens OrderDetailActivity with "index" 1, the order under two keys and a fixed text label; no
 * "farmid" extra is added.
 */
package com.ez08.farmapp.view;

import android.content.Intent;
import android.view.View;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.activity.OrderDetailActivity;
import com.ez08.farmapp.entity.OrderEntity;

//开启订单详情
class OrderingClickListener implements View.OnClickListener {
    final MyFarmFooter footer;
	private final OrderEntity order;

	OrderingClickListener(MyFarmFooter footer, OrderEntity order) {
		this.footer = footer;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.footer.context, OrderDetailActivity.class);
		// The order id goes into the static FarmApp.openedOrderId first; a null order fails here
		// before any activity starts.
		FarmApp.openedOrderId = order.getId();
		intent.putExtra("index", 1); 
		intent.putExtra("order", order); 
		intent.putExtra("text", "正在点菜");
		intent.putExtra("OrderEntity", order);
		this.footer.context.startActivity(intent); 
	}
	
}
