package com.ez08.farmapp.view;

import android.content.Intent;
import android.view.View;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.activity.SettingOrderActivity;
import com.ez08.farmapp.entity.OrderEntity;

// 设置订单按钮 点击事件监听类
class SettingOrderClickListener implements View.OnClickListener{
    final MyFarmFooter footer;
	private final OrderEntity order;

	SettingOrderClickListener(MyFarmFooter footer, OrderEntity order) {
		this.footer = footer;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.footer.context, SettingOrderActivity.class);
		// Sets FarmApp.openedOrderId first; only the "OrderEntity" extra is sent, with no index or
		// farmid.
		FarmApp.openedOrderId = order.getId();
		intent.putExtra("OrderEntity", order);
		this.footer.context.startActivity(intent);
	}
}
