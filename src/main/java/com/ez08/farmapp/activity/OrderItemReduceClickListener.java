/*
 * Removes one unit of the order list item at the captured position, recording [position, 1] as the
 * selection and sending a delete request. Before the request it updates the cart badge on the
 * activity locally. If this is the last list item and the badge count is at most 1, it hides the
 * badge and shows a zero total; otherwise it shows the count minus one. The delete uses goodtype 0
 * for delivery items and 1 for additions, with the reply going to the activity's response handler.
 */
package com.ez08.farmapp.activity;

import android.view.View;

import com.ez08.farmapp.entity.GoodsEntity;
import com.ez08.farmapp.entity.OrderAdditionEntity;
import com.ez08.farmapp.entity.OrderDeliveryEntity;
import com.ez08.farmapp.net.NetInterface;

class OrderItemReduceClickListener implements View.OnClickListener {
    final OrderGoodsAdapter adapter;
    private final int position;

    OrderItemReduceClickListener(OrderGoodsAdapter orderGoodsAdapter, int position) {
         this.adapter = orderGoodsAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The selection [position, 1] is recorded before the 500 ms check, so this also happens
        // for ignored clicks.
        adapter.activity.selectedItems.clear();
        adapter.activity.selectedItems.add(position);
        adapter.activity.selectedItems.add(1);
        adapter.activity.popupShowing = true;

        if (System.currentTimeMillis() - adapter.activity.timestamp >= 500) {
            adapter.activity.timestamp = System.currentTimeMillis();
            if (adapter.activity.checkNetwork()) {
                if (adapter.items.size() >= position + 1) {
                    // Only a click that sends a request disables the confirm button.
                    adapter.activity.confirmButton.setClickable(false);
                    // Both conditions must hold: a single item with badgeCount 3 keeps the badge
                    // and shows 2.
                    if (adapter.getItems().size() <= 1 && adapter.activity.badgeCount <= 1) {
                        adapter.activity.badgeLayout.setVisibility(View.GONE);
                        adapter.activity.totalText.setText("总计: " + "¥" + 0);
                    } else {
                        adapter.activity.countText.setText(String.valueOf(adapter.activity.badgeCount - 1));
                    }
                    if (((GoodsEntity) adapter.items.get(position)).isOrder()) {
                        OrderDeliveryEntity deliveryEntity = (OrderDeliveryEntity) adapter.items.get(position);
                        NetInterface.deleteDeliveryCommodity(adapter.activity.responseHandler, 1001, deliveryEntity.getOrderid(), deliveryEntity.getCommodityid(), 1, 0);
                    } else {
                        OrderAdditionEntity additionEntity = (OrderAdditionEntity) adapter.items.get(position);
                        NetInterface.deleteDeliveryCommodity(adapter.activity.responseHandler, 1001, additionEntity.getOrderid(), additionEntity.getCommodityid(), 1, 1);
                    }
                }
            }
        }

    }
}
