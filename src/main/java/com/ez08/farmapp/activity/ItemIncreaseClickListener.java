/*
 * Handles a press on an order row's plus button. It uses the same 500 ms debounce as the minus
 * button, checks network and position, records [position, 0] in lastCountChange and sends
 * addDeliveryCommodity as request 1001. Unlike the minus button, it leaves the confirm button, the
 * total display and inventoryCount alone; the count changes when the reply is handled.
 */
package com.ez08.farmapp.activity;

import android.view.View;

import com.ez08.farmapp.entity.GoodsEntity;
import com.ez08.farmapp.entity.OrderAdditionEntity;
import com.ez08.farmapp.entity.OrderDeliveryEntity;
import com.ez08.farmapp.net.NetInterface;

class ItemIncreaseClickListener implements View.OnClickListener {
    final OrderItemAdapter adapter;
    private final int position;

    ItemIncreaseClickListener(OrderItemAdapter orderItemAdapter, int position) {
        this.adapter = orderItemAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // lastClickTime is shared with the minus button, so presses on either button throttle each
        // other.
        if (System.currentTimeMillis() - this.adapter.activity.lastClickTime >= 500L) {
            this.adapter.activity.lastClickTime = System.currentTimeMillis();

            // The position check stops a stale listener from reading a row that has since been
            // removed.
            if ((this.adapter.activity.checkNetwork()) && (this.adapter.items.size() >= position + 1)) {
                // The pending change that the 1001 reply applies is recorded only with a request.
                this.adapter.activity.lastCountChange.clear();
                this.adapter.activity.lastCountChange.add(this.position);
                this.adapter.activity.lastCountChange.add(0);
                // The last argument is 0 for delivery rows and 1 for addition rows, matching the
                // minus button's call.
                if (((GoodsEntity)this.adapter.items.get(this.position)).isOrder()) {
                    OrderDeliveryEntity orderDeliveryEntity = (OrderDeliveryEntity)this.adapter.items.get(this.position);
                    NetInterface.addDeliveryCommodity(this.adapter.activity.responseHandler, 1001, orderDeliveryEntity.getOrderid(), orderDeliveryEntity.getCommodityid(), 1, 0);
                } else {
                    OrderAdditionEntity orderAdditionEntity = (OrderAdditionEntity)this.adapter.items.get(this.position);
                    NetInterface.addDeliveryCommodity(this.adapter.activity.responseHandler, 1001, orderAdditionEntity.getOrderid(), orderAdditionEntity.getCommodityid(), 1, 1);
                }
            }
        }
    }
}
