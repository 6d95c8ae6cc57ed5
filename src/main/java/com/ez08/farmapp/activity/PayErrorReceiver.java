/*
 * Handles a pay error broadcast for the recharge screen. It sets FarmApp.payingScreen to -1 and
 * re-enables the pay button before reading erroCode. Codes -2 and -1 close loading and open
 * RechargeResultActivity with type 2 and the phone number. Code 0 opens it with type 0 and then
 * finishes the recharge screen. A missing or empty code only toasts, and any other code does
 * nothing more.
 */
package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;

class PayErrorReceiver extends BroadcastReceiver {
	final RechargeActivity activity;

	PayErrorReceiver(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		FarmApp.payingScreen = -1; 
		activity.payButton.setClickable(true);
		String erroCode = intent.getStringExtra("erroCode");
		if (erroCode == null || erroCode.equals("")) {
			Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
		} else {
			if (erroCode.equals("-2")) {
				if (activity.loadingDialog != null) {
					activity.loadingDialog.dismiss();
				}
				Intent intent1 = new Intent(activity, RechargeResultActivity.class);
				intent1.putExtra("type", 2);
				intent1.putExtra("phone", activity.phoneNumber);
				activity.startActivityForResult(intent1, 1001);
			} else if (erroCode.equals("-1")) {
				if (activity.loadingDialog != null) {
					activity.loadingDialog.dismiss();
				}
				Intent intent1 = new Intent(activity, RechargeResultActivity.class);
				intent1.putExtra("type", 2);
				intent1.putExtra("phone", activity.phoneNumber);
				activity.startActivityForResult(intent1, 1001);
			} else if (erroCode.equals("0")) {
				Intent intent1 = new Intent(activity, RechargeResultActivity.class);
				intent1.putExtra("type", 0);
				// The balance extra carries orderNo, which RechargeResponseHandler fills from the
				// record's balance field.
				intent1.putExtra("balance", activity.orderNo);
				intent1.putExtra("money", activity.amount);
				activity.startActivityForResult(intent1, 1001);
				activity.finish();
			}
		}

	}

}
