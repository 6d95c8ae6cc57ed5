/*
 * Closes the login screen when the bound view is clicked, by finishing LoginToMainActivity.
 */
package com.ez08.farmapp.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	
	final LoginToMainActivity activity;

	CloseClickListener(LoginToMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
