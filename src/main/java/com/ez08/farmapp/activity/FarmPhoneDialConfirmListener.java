/*
 * Dialog button listener that records a "charge" analytics event, then opens the phone dialer
 * prefilled with the phone number of the current order's farm. The number is read from
 * activity.order when the button is tapped.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;
import android.content.Intent;

class FarmPhoneDialConfirmListener implements DialogInterface.OnClickListener {

	final RetailOrderDetailActivity activity;
	
	FarmPhoneDialConfirmListener(RetailOrderDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		com.analytics.event.EventTracker.onEvent(activity, "charge", "charge");
		Intent intent = new Intent(
				"android.intent.action.DIAL",
				android.net.Uri.parse("tel:"
						+ activity.order.getFarmphone()));
		activity.startActivity(intent);
	}
	
}
