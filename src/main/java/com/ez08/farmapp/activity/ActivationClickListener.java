/*
 * Opens SetPassActivity from the login screen with the boolean extra "activation" set to true; the
 * login activity is not finished, so it stays beneath.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;

class ActivationClickListener implements View.OnClickListener {
	
	final LoginToMainActivity activity;

	ActivationClickListener(LoginToMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, SetPassActivity.class);
		intent.putExtra("activation", true);
		activity.startActivity(intent);
	}

}
