/*
 * Opens the screen a tapped message refers to. An unread message is first marked read on the
 * server with request code 1002 and a "person_refresh" broadcast; then order messages open the
 * normal or retail order detail, capital messages open CapitalActivity, and each opened screen
 * finishes the message list.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.entity.MessageEntity;
import com.ez08.farmapp.entity.OrderEntity;
import com.ez08.farmapp.net.NetInterface;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
	
	final MessageActivity activity;

	MessageItemClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// -1是因为用了headerView
		if (position > 0) {
			// For example, a tap at position 3 reads messages index 2, and a tap on position 0
			// does nothing.
			MessageEntity entity = (MessageEntity) activity.messages.get(position - 1);
			if (entity.getReaded() == 0) {
				// 将未读变为已读
				NetInterface.changeUnreadStatus(activity.responseHandler, 1002, entity.getId());
				Intent intent = new Intent();  
		        intent.setAction("person_refresh");  
		        activity.sendBroadcast(intent);
			}
			if (entity.getMsgtype() == 2) {
				if (entity.getOrdertype() == 1) {
					Intent intent = new Intent(activity, OrderDetailActivity.class);
					// Only id and farm id are filled in; each launched screen gets the "jump"
					// flag, and FarmApp.openedOrderId records this order before launch.
					OrderEntity order = new OrderEntity();
					order.setId(entity.getOrderid());
					order.setFarmId(entity.getFarmid());
					intent.putExtra("OrderEntity", order);
					intent.putExtra("jump", true);
					FarmApp.openedOrderId = entity.getOrderid();
					activity.startActivity(intent);
					activity.finish();
				} else if (entity.getOrdertype() == 2) {
					Intent intent = new Intent(activity, RetailOrderDetailActivity.class);
					intent.putExtra("retailorderid", entity.getOrderid());
					intent.putExtra("jump", true);
					activity.startActivity(intent);
					activity.finish();
				} else {
					// Other order types open nothing and keep the list open.
					int ordertype = entity.getOrdertype();
				}
			} else if (entity.getMsgtype() == 3) {
				Intent intent = new Intent(activity, CapitalActivity.class);
				intent.putExtra("avtivity_id", 1001);
				intent.putExtra("farmid", entity.getFarmid());
				intent.putExtra("jump", true);
				activity.startActivity(intent);
				activity.finish();
			} else if (entity.getMsgtype() == 0) {
			} else {
				// Type 0 and any unknown type open no screen.
				int msgtype = entity.getMsgtype();
			}
		}
	}
}
