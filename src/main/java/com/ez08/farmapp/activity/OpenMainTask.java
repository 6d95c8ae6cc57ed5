/*
 * Opens MainActivity and finishes the login activity, so pressing back from the main screen does
 * not return to login.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;

class OpenMainTask implements Runnable {

	final LoginResponseHandler owner;

	OpenMainTask(LoginResponseHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Intent intent = new Intent(owner.activity, MainActivity.class);
		owner.activity.startActivity(intent);
		owner.activity.finish();
	}

}
