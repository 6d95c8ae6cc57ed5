package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the retail commodity screen on the broadcast it is registered for
 * ("recharge_order_finish").
 */
class RetailCommodityFinishReceiver extends BroadcastReceiver {

    final RetailCommodityDetailActivity activity;

    RetailCommodityFinishReceiver(RetailCommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
