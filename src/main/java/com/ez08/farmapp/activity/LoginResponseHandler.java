/*
 * Handles the login reply: on the login-response action it stores the session, broadcasts
 * "relogin" and opens the main screen shortly after; otherwise it shows the server's message.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.ez08.farmapp.storage.LoginSession;
import com.ez08.support.net.NetResponseHandler2;

class LoginResponseHandler extends NetResponseHandler2 {
	
	final LoginToMainActivity activity;

	LoginResponseHandler(LoginToMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void receive(int what, boolean success, Intent data) {
		activity.loadingDialog.dismiss();
		if (data != null) {
			String action = data.getAction();
			// Success is judged by the reply's action, compared ignoring case, not by the success
			// flag.
			if ("ez08.auth.login.response".equalsIgnoreCase(action)) {
				LoginSession.saveLogin(data);
				Intent intent = new Intent("relogin");
			    activity.sendBroadcast(intent);
			    // Posting through phoneEdit runs OpenMainTask on the UI thread 300 ms later.
			    activity.phoneEdit.postDelayed(new OpenMainTask(this), 300);
			} else {
				String msg = data.getStringExtra("msg");
				Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
				// String.valueOf turns a missing msg into the text null for the log.
				Log.i("-1", String.valueOf(msg));
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), "登录失败", Toast.LENGTH_LONG).show();
		}
			
	}
}
