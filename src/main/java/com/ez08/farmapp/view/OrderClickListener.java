/*
 * Opens OrderDetailActivity for one order when its footer item is clicked. The farm id comes from
 * FarmApp.currentFarmId, set by MyFarmHeader.bindFarm.
 */
package com.ez08.farmapp.view;

import android.content.Intent;
import android.view.View;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.activity.OrderDetailActivity;
import com.ez08.farmapp.entity.OrderEntity;

class OrderClickListener implements View.OnClickListener {
	final MyFarmFooter footer;
	private final OrderEntity order;

	OrderClickListener(MyFarmFooter footer, OrderEntity entity) {
		this.footer = footer;
		order = entity;
	}

	@Override
	public void onClick(View view) {
		final Intent intent = new Intent(footer.context, OrderDetailActivity.class);
		intent.putExtra("farmid", FarmApp.currentFarmId);
		// Index 3 is a fixed extra that does not depend on the order.
		intent.putExtra("index", 3);
		// The same order goes under two keys, so a reader of either key gets it.
		intent.putExtra("order", order);
		intent.putExtra("OrderEntity", order);
		// FarmApp.openedOrderId is set before the activity starts.
		FarmApp.openedOrderId = order.getId();
		footer.context.startActivity(intent);
	}
}
