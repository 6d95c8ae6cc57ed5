/*
 * Dialog button listener that logs a "charge" analytics event, then opens the dialer with the farm
 * phone number from activity.order. The number is read at click time, so order must be set by
 * then.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;
import android.content.Intent;

class FarmPhoneDialListener implements DialogInterface.OnClickListener {

	final RetailOrderDetailActivity activity;
	
	FarmPhoneDialListener(RetailOrderDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog,int which) {
		com.analytics.event.EventTracker.onEvent(activity, "charge", "charge");
		Intent intent = new Intent(
				"android.intent.action.DIAL",
				android.net.Uri.parse("tel:"
						+ activity.order.getFarmphone()));
		activity.startActivity(intent);
	}
	
}
