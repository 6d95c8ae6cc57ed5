/*
 * Handles replies for the set-password screen: what 100 is the submit reply and 101 the
 * verification-code request. The loading dialog is dismissed for every reply before the switch. A
 * successful submit stores login data when the reply is a login response, then opens activation
 * or, in forgot-password mode, the reset screen.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.widget.Toast;

import com.ez08.farmapp.R;
import com.ez08.farmapp.storage.LoginSession;
import com.ez08.support.net.NetResponseHandler2;

class SetPassResponseHandler extends NetResponseHandler2 {
	
	final SetPassActivity activity;
	
	SetPassResponseHandler(SetPassActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void receive(int what, boolean success, Intent intent) {
		activity.loadingDialog.dismiss();
		switch (what) {
		case 100:
			activity.loadingDialog.dismiss();
			if (success) {
				if ("ez08.auth.login.response".equalsIgnoreCase(intent
						.getAction())) {
					LoginSession.saveLoginInfo(intent);
				}
				if (!activity.isForgetPassword) {
					Intent intent1 = new Intent(activity, ActivationActivity.class);
					activity.startActivity(intent1);
					
				} else {
					Intent intent1 = new Intent(activity,
							ResetPasswordActivity.class);
					intent1.putExtra("type", "0");
					activity.startActivity(intent1);
				}

			} else {
				// The failure path reads from intent, so this case expects a non-null reply.
				String message = intent.getStringExtra("msg");

				Toast.makeText(activity.getApplicationContext(), message,
						Toast.LENGTH_LONG).show();
			}
			break;
			
		case 101:
			
			if (success) {
				activity.sendCodeButton.setClickable(false);
				activity.sendCodeButton.setBackgroundColor(activity.getResources().getColor(R.color.gray));
				activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.white));
				// Message 103 is posted to activity.handler one second later, and the label starts
				// from countdownMillis in whole seconds, so 60000 ms gives 60.
				activity.handler.sendMessageDelayed(activity.handler.obtainMessage(103), 1000);
				
				int countdownCodeSeconds = (int) (activity.countdownMillis / 1000);
				activity.sendCodeButton.setText(countdownCodeSeconds + "秒后重发");
				
			} else {
				// The failure toast depends on the reply action; any other action shows nothing.
				if (intent.getAction().equalsIgnoreCase(
						"ez08.auth.ver2.checkmobile.p")) {
					String authPropt = intent.getStringExtra("msg");
					if (authPropt != null)
						Toast.makeText(activity.getApplicationContext(),
								authPropt, Toast.LENGTH_LONG).show();
				} else if (intent.getAction().equalsIgnoreCase(
						"ez08.com.response")) {
					// The -1 default keeps a missing errcode from matching -101.
					int errcode = intent.getIntExtra("errcode", -1);
					String msg = intent.getStringExtra("msg");
					if (msg != null) {
						Toast
								.makeText(activity.getApplicationContext(),
										msg, Toast.LENGTH_LONG).show();
					} else if (errcode == -101) {
						Toast.makeText(activity.getApplicationContext(), msg,
								Toast.LENGTH_LONG).show();
					}
				}
			}
			break;
		}
		
	}

}
