/*
 * Adds one more unit of the order list item at the captured position. The selection is recorded as
 * [position, 0] before the 500 ms debounce, so even ignored clicks overwrite it. If the network
 * check passes and the position still exists, it sends an add request with goodtype 0 for delivery
 * items and 1 for additions.
 */
package com.ez08.farmapp.activity;

import android.view.View;

import com.ez08.farmapp.entity.GoodsEntity;
import com.ez08.farmapp.entity.OrderAdditionEntity;
import com.ez08.farmapp.entity.OrderDeliveryEntity;
import com.ez08.farmapp.net.NetInterface;

class OrderItemAddClickListener implements View.OnClickListener {
    final OrderGoodsAdapter adapter;
    private final int position;

    OrderItemAddClickListener(OrderGoodsAdapter orderGoodsAdapter, int position) {
         this.adapter = orderGoodsAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.selectedItems.clear();
        adapter.activity.selectedItems.add(position);
        adapter.activity.selectedItems.add(0);
        adapter.activity.popupShowing = true;

        if (System.currentTimeMillis() - adapter.activity.timestamp >= 500) {
            adapter.activity.timestamp = System.currentTimeMillis();
            if (adapter.activity.checkNetwork()) {
                // Bounds check: the list may have shrunk since this row was bound, and a position
                // of 3 needs at least 4 items.
                if (adapter.items.size() >= position + 1) {
                    if (((GoodsEntity) adapter.items.get(position)).isOrder()) {
                        OrderDeliveryEntity deliveryEntity = (OrderDeliveryEntity) adapter.items.get(position);
                        NetInterface.addDeliveryCommodity(adapter.activity.responseHandler, 1001, deliveryEntity.getOrderid(), deliveryEntity.getCommodityid(), 1, 0);
                    } else {
                        OrderAdditionEntity additionEntity = (OrderAdditionEntity) adapter.items.get(position);
                        NetInterface.addDeliveryCommodity(adapter.activity.responseHandler, 1001, additionEntity.getOrderid(), additionEntity.getCommodityid(), 1, 1);
                    }
                }
            }
        }

    }
}
