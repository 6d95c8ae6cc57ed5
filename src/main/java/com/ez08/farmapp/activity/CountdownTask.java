/*
 * Ticks the payment countdown once per second by reposting itself on activity.handler, reading and
 * writing the activity's minutes and seconds fields. When the time runs past zero it shows a
 * timeout dialog and stops rescheduling.
 */
package com.ez08.farmapp.activity;

import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ez08.farmapp.R;

class CountdownTask implements Runnable {

    final RetailPayOrderActivity activity;
    
    CountdownTask(RetailPayOrderActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void run() {
		activity.seconds--;
		// Seconds wrap to 59 and borrow a minute, so 1:00 becomes 0:59, while 0:00 drives minutes
		// to -1 and ends the countdown.
		if (activity.seconds < 0) {
			activity.seconds = 59;
			activity.minutes--;
			
			if (activity.minutes < 0) {
				Log.i("PayRetailOrderActivity", "订单超时......");
				
				AlertDialog countdownDialog = new AlertDialog.Builder(activity)
					.setTitle("提示")
					.setMessage("支付已超时，订单已自动取消，请您重新下单支付")
					.setOnKeyListener(activity.dialogKeyListener)
					.setPositiveButton("重新下单", new RetryOrderClickListener(this))
					.show();
				
				RelativeLayout progressDialog = (RelativeLayout)LayoutInflater.from(activity).inflate(R.layout.dialog_normal_layout, null);
		        
				// Touches outside the timeout dialog cannot dismiss it.
				countdownDialog.setCanceledOnTouchOutside(false);
				
				// Returning here skips the postDelayed below, so no further ticks run.
				return;
			}
		}
		
		
		// Each field under 10 gets a leading zero: 9 min 5 s shows 09:05, and 12 min 7 s shows
		// 12:07.
		if (activity.minutes < 10 && activity.seconds >= 10) {
        	activity.countdownText.setText("0" + activity.minutes + ":" + activity.seconds);
        } else if (activity.minutes < 10 && activity.seconds < 10){
        	activity.countdownText.setText("0" + activity.minutes + ":" + "0" + activity.seconds);
        } else if (activity.minutes >= 10 && activity.seconds < 10){
        	activity.countdownText.setText(activity.minutes + ":" + "0" + activity.seconds);
        } else {
        	activity.countdownText.setText(activity.minutes + ":" + activity.seconds);
        }
        
        // A null handler ends the chain after this tick.
        if (activity.handler != null) {
            activity.handler.postDelayed(this, 1000);
        }
		
	}
	
}
