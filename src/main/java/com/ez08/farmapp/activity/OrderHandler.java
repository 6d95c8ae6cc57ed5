/*
 * Handles only message 1002, whose obj is Alipay's result string parsed by PayResult. The pay
 * button is re-enabled and the loading dialog dismissed before RechargeOrderResultActivity opens
 * with type 0 or type 2.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ez08.farmapp.entity.PayResult;

/**
 * Alipay's answer for a set-meal order (1002): 9000 opens the success result, anything else the
 * failure result with the service number.
 */
class OrderHandler extends Handler {

    final RechargeOrderActivity activity;

    OrderHandler(RechargeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1002) {
            return;
        }
        PayResult payResult = new PayResult((String) msg.obj);
        // This runs for both outcomes, so after a failed payment the user can pay again.
        activity.payButton.setClickable(true);
        activity.loadingDialog.dismiss();
        Intent intent = new Intent(activity, RechargeOrderResultActivity.class);
        // TextUtils.equals accepts null, so a missing status takes the failure branch.
        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
            intent.putExtra("type", 0);
        } else {
            intent.putExtra("type", 2);
            intent.putExtra("phone", activity.phoneNumber);
        }
        activity.startActivity(intent);
    }
}
