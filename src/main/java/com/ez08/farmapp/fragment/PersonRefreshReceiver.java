/*
 * Calls PersonFragment.refreshUserInfo for every broadcast it receives, whatever the action.
 */
package com.ez08.farmapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PersonRefreshReceiver extends BroadcastReceiver {
	final PersonFragment fragment;
	
	PersonRefreshReceiver(PersonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.refreshUserInfo();
	}

}
