/*
 * Confirm button that logs a charge event and opens the dialer prefilled with the order's driver
 * phone as a tel: URI; ACTION_DIAL does not place the call itself.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialClickListener implements DialogInterface.OnClickListener{
	final OrderDetailActivity activity;

	DialClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		com.analytics.event.EventTracker.onEvent(activity, "charge", "charge");
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.driverPhone));
		activity.startActivity(intent);
	}

}
