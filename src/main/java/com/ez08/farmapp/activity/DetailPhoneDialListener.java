/*
 * Dialog button listener that records a "charge" analytics event and then opens the phone dialer
 * prefilled with the activity's driverPhone. ACTION_DIAL only fills in the number; the user places
 * the call.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;
import android.content.Intent;

class DetailPhoneDialListener implements DialogInterface.OnClickListener {

	final RetailOrderDetailActivity activity;
	
	DetailPhoneDialListener(RetailOrderDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog,int which) {
		com.analytics.event.EventTracker.onEvent(activity, "charge", "charge");
		Intent intent = new Intent(
				"android.intent.action.DIAL",
				android.net.Uri
						.parse("tel:" + activity.driverPhone));
		activity.startActivity(intent);
	}
	
}
