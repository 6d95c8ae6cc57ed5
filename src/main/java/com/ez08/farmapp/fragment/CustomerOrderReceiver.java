/*
 * On each received broadcast, reloads the first page of customer orders through the fragment's
 * handler, using request 1000, an empty start id and a count of 10. When offline, it instead ends
 * the refresh and turns off load-more.
 */
package com.ez08.farmapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ez08.farmapp.net.NetInterface;

class CustomerOrderReceiver extends BroadcastReceiver {
    final CustomerOrderFragment fragment;

    CustomerOrderReceiver(CustomerOrderFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (!fragment.checkNetwork()) {
            fragment.orderListView.setLoadMoreEnabled(false);
            fragment.orderListView.onRefreshComplete();
        } else {
            NetInterface.getCustomerOrderList(fragment.responseHandler, 1000, "", 10);
        }
    }
}
