/*
 * Closes the order detail screen when a finish_order broadcast arrives; any other action leaves it
 * open.
 */
package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishOrderReceiver extends BroadcastReceiver {
	final OrderDetailActivity activity;

	FinishOrderReceiver(OrderDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals("finish_order")){
			activity.finish();
		}
	}

}
