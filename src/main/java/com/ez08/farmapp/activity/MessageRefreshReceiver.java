/*
 * Each broadcast issues one list request with null and the current message count as its last two
 * arguments, then shows the activity's progress dialog. The reply goes to the activity's
 * responseHandler.
 */
package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ez08.farmapp.net.NetInterface;

/**
 * Reloads the message list when notification_refresh arrives. 1000 must match
 * MessageActivity.listRequest.
 */
class MessageRefreshReceiver extends BroadcastReceiver{
	
	final MessageActivity activity;
	
	public MessageRefreshReceiver(MessageActivity messageActivity){
		this.activity = messageActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 1000: message list request
		NetInterface.getUserMessageList(this.activity.responseHandler, 1000, null, this.activity.messages.size());
		this.activity.showProgressDialog();
	}
}
