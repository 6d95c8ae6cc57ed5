package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the set-meal order screen on the broadcast it is registered for ("recharge_order_finish").
 */
class OrderFinishReceiver extends BroadcastReceiver {

    final RechargeOrderActivity activity;

    OrderFinishReceiver(RechargeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
