/*
 * Starts a login attempt when the bound view is clicked, handing over to
 * LoginToMainActivity.attemptLogin.
 */
package com.ez08.farmapp.activity;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

	final LoginToMainActivity activity;

	LoginClickListener(LoginToMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.attemptLogin();
	}

}
