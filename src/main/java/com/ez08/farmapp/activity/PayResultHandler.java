/*
 * Receives message 1002 from AlipayPayThread and parses its result string with PayResult. Status
 * 9000 broadcasts recharge_success and opens RechargeResultActivity with type 0, orderNo as
 * balance and the amount, then finishes the recharge screen. Every other status, 8000 included,
 * closes loading and opens the result screen with type 2 and the phone number, leaving the
 * recharge screen open.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ez08.farmapp.entity.PayResult;

class PayResultHandler extends Handler{
	final RechargeActivity activity;

	PayResultHandler(RechargeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1002: {
			PayResult payResult = new PayResult((String) msg.obj);

			// The pay button is re-enabled for every result before the status is checked.
			activity.payButton.setClickable(true);
			String resultStatus = payResult.getResultStatus();
			if (TextUtils.equals(resultStatus, "9000")) {
				Intent i = new Intent("recharge_success");
				activity.sendBroadcast(i);

				Intent intent = new Intent(activity, RechargeResultActivity.class);
				intent.putExtra("type", 0);
				intent.putExtra("balance", activity.orderNo);
				intent.putExtra("money", activity.amount);
				activity.startActivityForResult(intent, 1001);
				activity.finish();
			} else {
				if (activity.loadingDialog != null) {
					activity.loadingDialog.dismiss();
				}
				if (TextUtils.equals(resultStatus, "8000")) {
					Intent intent = new Intent(activity, RechargeResultActivity.class);
					intent.putExtra("type", 2);
					intent.putExtra("phone", activity.phoneNumber);
					activity.startActivityForResult(intent, 1001);
				} else {
					Intent intent = new Intent(activity, RechargeResultActivity.class);
					intent.putExtra("type", 2);
					intent.putExtra("phone", activity.phoneNumber);
					activity.startActivityForResult(intent, 1001);
				}
			}
			break;
		}
		default:
			break;
		}
	}
}
