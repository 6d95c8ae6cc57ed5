/*
 * Listens for broadcasts on SettingOrderActivity's behalf. finish_order closes the activity;
 * refresh_commoditylist makes confirmButton unclickable and reloads the commodity list for the
 * current order's scheme and farm with reply code 1000. Other actions are ignored.
 */
package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ez08.farmapp.net.NetInterface;

class OrderReceiver extends BroadcastReceiver {

    final SettingOrderActivity activity;

    OrderReceiver(SettingOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("finish_order")) {
            activity.finish();
        } else if (action.equals("refresh_commoditylist")) {
            activity.confirmButton.setClickable(false);
            NetInterface.getDeliveryCommodityV1(activity.responseHandler, 1000, activity.order.getSchemeid(), activity.farmId);
        }
    }
}
