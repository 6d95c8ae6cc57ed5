/*
 * Drives a once-a-second countdown on SetPassActivity's sendCodeButton. Each message 103 takes
 * 1000 ms off the activity's shared countdownMillis; while time remains it posts the next 103 a
 * second later and shows the seconds left. At zero or below it stops rescheduling and sets the
 * get-code text, clickability, a white background and farm_green text.
 */
package com.ez08.farmapp.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ez08.farmapp.R;

class CountdownHandler extends Handler {

    private final SetPassActivity activity;

    CountdownHandler(SetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 103:
                activity.countdownMillis -= 1000L;
                if (activity.countdownMillis <= 0L) {
                    activity.sendCodeButton.setText("获取验证码");
                    activity.sendCodeButton.setClickable(true);
                    activity.sendCodeButton.setBackgroundColor(activity.getResources().getColor(R.color.white));
                    activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.farm_green));
                } else {

                    activity.handler.sendMessageDelayed(activity.handler.obtainMessage(103), 1000L);
                    // Starting from the 60000 ms set when a code is sent, the first tick leaves
                    // 59000, shown as 59秒后重发.
                    int seconds = (int) (activity.countdownMillis / 1000L);
                    Log.i("-1", seconds + "");
                    activity.sendCodeButton.setText(seconds + "秒后重发");
                }
                break;
            default:
                break;
        }

    }
}
