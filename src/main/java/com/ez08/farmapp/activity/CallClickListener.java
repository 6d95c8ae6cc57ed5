/*
 * Confirm button that logs a charge event, then opens the dialer with the activity's phone value
 * parsed as a URI as it stands.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallClickListener implements DialogInterface.OnClickListener{
	final MySetMealActivity activity;

	CallClickListener(MySetMealActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		com.analytics.event.EventTracker.onEvent(activity, "charge", "charge");
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(activity.phone + ""));
		activity.startActivity(intent);
	}

}
