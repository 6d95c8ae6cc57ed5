/*
 * Handles network replies for the activation screen. A reply tagged 1000 first saves the login
 * from the reply intent. Replies tagged 1000 and 1002 then both close the progress dialog,
 * broadcast a relogin action, open MainActivity and finish the activation screen.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;

import com.ez08.farmapp.storage.LoginSession;
import com.ez08.support.net.NetResponseHandler2;

class ActivationResponseHandler extends NetResponseHandler2 {
	final ActivationActivity activity;

	ActivationResponseHandler(ActivationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void receive(int mid, boolean suc, Intent intent) {
		// A null reply is ignored for every id, so the dialog stays open and the screen stays put.
		if (intent == null)
			return;

		switch (mid) {
		case 1000:
			LoginSession.saveLogin(intent);
			if (activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
			Intent i = new Intent("relogin");
			activity.sendBroadcast(i);
			activity.startActivity(new Intent(activity, MainActivity.class));
			activity.finish();
			break;
		case 1002:
			if (activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
			i = new Intent("relogin");
			activity.sendBroadcast(i);

			activity.startActivity(new Intent(activity, MainActivity.class));
			activity.finish();
			break;
		default:
			break;
		}

	}

}
