package com.ez08.farmapp.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.analytics.event.EventTracker;
import com.ez08.farmapp.FarmApp;

/**
 * Logs a "charge" event, then opens the dialer prefilled with FarmApp.farmPhone. ACTION_DIAL only
 * fills the dialer, so no call permission is needed.
 */
class RetailCallDialogListener implements DialogInterface.OnClickListener {

	final RetailFragment fragment;

	RetailCallDialogListener(RetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EventTracker.onEvent(fragment.getActivity(), "charge", "charge");
		Intent phonecall = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + FarmApp.farmPhone));
		fragment.startActivity(phonecall);
	}

}
