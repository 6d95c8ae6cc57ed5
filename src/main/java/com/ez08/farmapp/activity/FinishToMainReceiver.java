/*
 * Finishes ActivationActivity when a "finish_to_main" broadcast arrives; other actions are
 * ignored, and a broadcast with no action would throw NullPointerException at equals.
 */
package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishToMainReceiver extends BroadcastReceiver {

	final ActivationActivity activity;

	FinishToMainReceiver(ActivationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("finish_to_main")) {
			activity.finish();
		}
	}

}
