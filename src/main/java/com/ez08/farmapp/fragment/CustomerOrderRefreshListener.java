/*
 * Drives the customer order list's pull events. onShow reloads the first page, onHide asks for the
 * next page after the last shown order, and both just end the refresh when offline. Replies reach
 * the fragment's response handler, where code 1000 replaces the list and 1001 appends to it.
 */
package com.ez08.farmapp.fragment;

import com.ez08.farmapp.entity.OrderEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.view.ViewEventListener;

class CustomerOrderRefreshListener implements ViewEventListener {
    final CustomerOrderFragment fragment;

    CustomerOrderRefreshListener(CustomerOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow() {
        if (!fragment.checkNetwork()) {
            fragment.orderListView.setLoadMoreEnabled(false);
            fragment.orderListView.onRefreshComplete();
        } else {
            // Load-more is switched back on here because the handler turns it off after any page
            // shorter than 10.
            fragment.orderListView.setLoadMoreEnabled(true);
            fragment.orderListView.setSelection(0);
            NetInterface.getCustomerOrderList(fragment.responseHandler, 1000, "", 10);
        }
    }

    @Override
    public void onHide() {
        if (!fragment.checkNetwork()) {
            fragment.orderListView.setLoadMoreEnabled(false);
            fragment.orderListView.onRefreshComplete();
        } else {
            // pageIndex holds the message count of the last reply, counted before filtering, and a
            // value under 10 means no further page. The next request starts from the id of the
            // last kept order.
            if (fragment.pageIndex < 10 || fragment.orders.size() == 0) {
                fragment.orderListView.setLoadMoreEnabled(false);
            } else {
                fragment.orderListView.setLoadMoreText("加载更多...");
                NetInterface.getCustomerOrderList(fragment.responseHandler, 1001, ((OrderEntity) fragment.orders.get(fragment.orders.size() - 1)).getId(), 10);
            }

        }
    }

    @Override
    public void onReset() {

    }
}
