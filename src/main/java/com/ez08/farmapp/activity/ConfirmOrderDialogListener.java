/*
 * Handles the confirm press of the order dialog: it logs an analytics event and, if checkNetwork
 * passes, commits the current order as request 1001 through the activity's responseHandler.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;

import com.analytics.event.EventTracker;
import com.ez08.farmapp.net.NetInterface;

class ConfirmOrderDialogListener implements DialogInterface.OnClickListener {
    final CustomerDeliveryActivity activity;

    ConfirmOrderDialogListener(CustomerDeliveryActivity CustomerDeliveryActivity) {
        this.activity = CustomerDeliveryActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The event is logged before the network check, so it is counted even when nothing is
        // sent.
        EventTracker.onEvent(this.activity, "setmeal", "setmeal");

        if (this.activity.checkNetwork()) {
            NetInterface.commitDeliveryOrder(this.activity.responseHandler, 1001, this.activity.order.getId(), 0, 30L);
        }
    }
}
