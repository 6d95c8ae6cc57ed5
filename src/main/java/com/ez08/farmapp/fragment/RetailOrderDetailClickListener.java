/*
 * Row click handler for the retail list. It opens the retail order detail screen with only the
 * bound order's id under "retailorderid", which is also the key the payment intent uses for the
 * id.
 */
package com.ez08.farmapp.fragment;

import android.content.Intent;
import android.view.View;

import com.ez08.farmapp.activity.RetailOrderDetailActivity;
import com.ez08.farmapp.entity.RetailOrderListEntity;

class RetailOrderDetailClickListener implements View.OnClickListener {
    final RetailOrderAdapter adapter;
    private final RetailOrderListEntity orderEntity;

    RetailOrderDetailClickListener(RetailOrderAdapter adapter, RetailOrderListEntity orderEntity) {
        this.adapter = adapter;
        this.orderEntity = orderEntity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(), RetailOrderDetailActivity.class);
        intent.putExtra("retailorderid", orderEntity.getId());
        adapter.fragment.startActivity(intent);
    }
}
