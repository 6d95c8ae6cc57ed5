/*
 * Requests a verification code for the phone number when clicked, if the network check passes. It
 * resets countdownMillis to 60000 and reads the number from the phone_num view, rejecting anything
 * not exactly 11 characters with a toast. It then sends a checkmobile request with reply code 101
 * and passes the request id to showWaitDialog.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ez08.farmapp.R;
import com.ez08.farmapp.util.ResourceStrings;
import com.ez08.support.net.EzNet;

class SetPassSendCodeClickListener implements View.OnClickListener {
    private final String operateType;

    final SetPassActivity activity;

    SetPassSendCodeClickListener(SetPassActivity activity, String operateType) {
        this.activity = activity;
        this.operateType = operateType;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkNetwork()) {
            activity.countdownMillis = 60000L;
            activity.mobile = ResourceStrings.getString(activity, R.id.phone_num);
            if (activity.mobile.length() != 11) {
                Toast.makeText(activity.getApplicationContext(), "请输入正确的11位手机号码", 0).show();
                return;
            }

            Intent intent = new Intent("ez08.auth.ver2.checkmobile.q");
            intent.putExtra("mobile", activity.mobile);
            // The operate extra is "+" for 注册 and "=" for 找回密码; any other operateType sends no
            // operate extra.
            if (operateType.equals("注册")) {
                intent.putExtra("operate", "+");
            } else if (operateType.equals("找回密码")) {
                intent.putExtra("operate", "=");
            }

            int reqId = EzNet.Request(intent, activity.responseHandler, 101, 2, 0L);
            activity.showWaitDialog(reqId);
        }
    }
}
