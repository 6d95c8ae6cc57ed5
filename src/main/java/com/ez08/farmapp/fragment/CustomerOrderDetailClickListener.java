/*
 * Row click handler that opens the order detail screen with the order captured when the adapter
 * bound the row, starting the activity from the adapter's fragment.
 */
package com.ez08.farmapp.fragment;

import android.content.Intent;
import android.view.View;

import com.ez08.farmapp.activity.OrderDetailActivity;
import com.ez08.farmapp.entity.OrderEntity;

/**
 * Opens OrderDetailActivity with the whole bound entity under "OrderEntity".
 */
class CustomerOrderDetailClickListener implements View.OnClickListener {
    final CustomerOrderAdapter adapter;
    private final OrderEntity orderEntity;

    CustomerOrderDetailClickListener(CustomerOrderAdapter adapter, OrderEntity orderEntity) {
        this.adapter = adapter;
        this.orderEntity = orderEntity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(), OrderDetailActivity.class);
        // This is the same key that CustomerOrderItemClickListener uses for the entity.
        intent.putExtra("OrderEntity", orderEntity);
        adapter.fragment.startActivity(intent);
    }
}
