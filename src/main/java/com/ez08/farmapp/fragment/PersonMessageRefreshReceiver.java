/*
 * Re-requests the user's message list through the owning PersonFragment's responseHandler whenever
 * a registered broadcast ("person_refresh") arrives, using the same arguments as refreshUserInfo.
 */
package com.ez08.farmapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ez08.farmapp.net.NetInterface;

public class PersonMessageRefreshReceiver extends BroadcastReceiver{

	final PersonFragment fragment;
	public PersonMessageRefreshReceiver(PersonFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		NetInterface.getUserMessageList(fragment.responseHandler, 1000, null,10);
	}
	
}
