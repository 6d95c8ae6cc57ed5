/*
 * Runs once per second on the activity's countdownHandler to count down the payment window held in
 * countdownMinutes and countdownSeconds, updating the pay button label. When the minutes run out,
 * it shows a timeout dialog and stops rescheduling itself. The dialog blocks back through
 * keyListener, and its button leads to FarmDetailDialogClickListener.
 */
package com.ez08.farmapp.activity;

import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ez08.farmapp.R;

class CountdownRunnable implements Runnable {
	
	final RetailOrderDetailActivity activity;
	
	CountdownRunnable(RetailOrderDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		// Seconds borrow from minutes: at 3 min 0 s, seconds becomes -1, resets to 59 and minutes
		// drops to 2.
		activity.countdownSeconds--;
		if (activity.countdownSeconds < 0) {
			activity.countdownSeconds = 59;
			activity.countdownMinutes--;
			if (activity.countdownMinutes < 0) {
				Log.i("RetailOrderDetailActivity", "订单超时......");
				AlertDialog builder = new AlertDialog.Builder(activity)
						.setTitle("提示")
						.setMessage("支付已超时，订单已自动取消，请您重新下单支付")
						.setOnKeyListener(activity.keyListener)
						.setPositiveButton("重新下单",new FarmDetailDialogClickListener(CountdownRunnable.this)).show();
				LayoutInflater inflater = LayoutInflater
						.from(activity);
				RelativeLayout loginDialog = (RelativeLayout) inflater
						.inflate(R.layout.loginframe, null);

				// Touches outside the dialog are ignored and the back key is consumed, so the
				// button is the way out; returning here skips the repost below.
				builder.setCanceledOnTouchOutside(false);
				return;
			}
		}
		// Only minutes are shown, so the label stays the same for every second within a minute.
		activity.confirmButton.setText("去支付（剩余" + activity.countdownMinutes + "分钟）");
		if (activity.countdownHandler != null) {
			// Reposts every 1000 ms only while countdownHandler is non-null, so nulling it ends
			// the loop.
			activity.countdownHandler.postDelayed(this, 1000);
		}
	}
	
}
