/*
 * Handles a press on an order row's minus button. Presses closer than 500 ms to the last press are
 * ignored, using lastClickTime shared with the plus button. A press that passes the network and
 * position checks records [position, 1] in lastCountChange, updates the total display at once and
 * sends deleteDeliveryCommodity as request 1001. The row's own count changes only when
 * CommodityDetailResponseHandler handles that reply.
 */
package com.ez08.farmapp.activity;

import android.view.View;

import com.ez08.farmapp.entity.GoodsEntity;
import com.ez08.farmapp.entity.OrderAdditionEntity;
import com.ez08.farmapp.entity.OrderDeliveryEntity;
import com.ez08.farmapp.net.NetInterface;

class ItemDecreaseClickListener implements View.OnClickListener {
    final OrderItemAdapter adapter;
    /**
     * position is fixed when the row is bound; getView builds a new listener on each bind.
     */
    private final int position;

    ItemDecreaseClickListener(OrderItemAdapter orderItemAdapter, int position) {
        this.adapter = orderItemAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Since both buttons share lastClickTime, a minus press at 1000 ms followed by a plus
        // press at 1300 ms drops the second press.
        if (System.currentTimeMillis() - this.adapter.activity.lastClickTime >= 500L) {
            this.adapter.activity.lastClickTime = System.currentTimeMillis();

            // size >= position + 1 means position is still a valid index, since rows can be
            // removed while the listener exists.
            if ((this.adapter.activity.checkNetwork()) && (this.adapter.items.size() >= this.position + 1)) {
                // Only a press that sends a request disables the confirm button and records the
                // pending change that the 1001 reply applies.
                this.adapter.activity.confirmButton.setClickable(false);
                this.adapter.activity.lastCountChange.clear();
                this.adapter.activity.lastCountChange.add(this.position);
                this.adapter.activity.lastCountChange.add(1);
                // With at most one row and allTotal at most 1, the total layout is hidden.
                // Otherwise the shown total is allTotal minus one, e.g. 3 shows "2"; allTotal
                // itself is not changed here.
                if ((this.adapter.items.size() <= 1) && (this.adapter.activity.allTotal <= 1)) {
                    this.adapter.activity.totalLayout.setVisibility(View.GONE);
                } else {
                    this.adapter.activity.allTotalText.setText(String.valueOf(-1 + this.adapter.activity.allTotal));
                }

                // The last argument is 0 for delivery rows (isOrder) and 1 for addition rows; the
                // amount is always 1.
                if (((GoodsEntity)this.adapter.items.get(this.position)).isOrder()) {
                    OrderDeliveryEntity orderDeliveryEntity = (OrderDeliveryEntity)this.adapter.items.get(this.position);
                    NetInterface.deleteDeliveryCommodity(this.adapter.activity.responseHandler, 1001, orderDeliveryEntity.getOrderid(), orderDeliveryEntity.getCommodityid(), 1, 0);
                } else {
                    OrderAdditionEntity orderAdditionEntity = (OrderAdditionEntity)this.adapter.items.get(this.position);
                    NetInterface.deleteDeliveryCommodity(this.adapter.activity.responseHandler, 1001, orderAdditionEntity.getOrderid(), orderAdditionEntity.getCommodityid(), 1, 1);
                }

                 // inventoryCount rises as soon as the request is sent, without waiting for the
                 // reply.
                 this.adapter.activity.inventoryCount += 1;
            }
        }
    }
}
