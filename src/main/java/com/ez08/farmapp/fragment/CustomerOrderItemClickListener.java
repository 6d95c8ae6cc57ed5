/*
 * List-level item click handler for customer orders. It looks the order up through the list's
 * adapter by position and opens the detail screen with it under the "OrderEntity" key, just as the
 * per-row listener does.
 */
package com.ez08.farmapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ez08.farmapp.activity.OrderDetailActivity;
import com.ez08.farmapp.entity.OrderEntity;

class CustomerOrderItemClickListener implements AdapterView.OnItemClickListener {
    final CustomerOrderFragment fragment;

    CustomerOrderItemClickListener(CustomerOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
        intent.putExtra("OrderEntity", (OrderEntity) parent.getItemAtPosition(position));
        fragment.startActivity(intent);
    }
}
