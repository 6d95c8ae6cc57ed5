/*
 * Click handler that closes the NoLook screen; it holds the activity only to call finish on it.
 */
package com.ez08.farmapp.activity;

import android.view.View;

class NoLookFinishClickListener implements View.OnClickListener {
	final NoLookActivity activity;

	NoLookFinishClickListener(NoLookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
