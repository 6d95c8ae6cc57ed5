/*
 * Checks the reply to the RegistrationID submission, request code 1001, and warns the user when it
 * fails; other request codes are ignored.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.ez08.support.net.NetResponseHandler2;

class RegistrationResultHandler extends NetResponseHandler2 {
	
	final MainActivity activity;

	RegistrationResultHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void receive(int what, boolean success, Intent data) {
		switch (what) {
		
			case 1001:
				Log.i("MainActivity", "// 提交RegistrationID");
				if (data!=null) {
					int errNo = data.getIntExtra("errcode", 0);
					Log.i("MainActivity", "WHAT_REGISTRATION_RESULT , errorcode = "+errNo+" , msg = "+data.getStringExtra("prompt"));
					if (errNo >= 0) {
						Log.i("MainActivity", "WHAT_REGISTRATION_RESULT  arg1 = "+success);
						// The toast appears only for a non-negative or missing errcode with
						// success false; a negative errcode is only logged and a null reply is
						// dropped. Duration 0 is Toast.LENGTH_SHORT.
						if (!success) {
							// 失败
							Toast.makeText(activity, "系统出错 errcode = 100", 0).show();
						}
					}
				}
				break;
		
		
			default:
				break;
		}
	}

}
