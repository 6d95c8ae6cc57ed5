/*
 * When a row is tapped, starts RetailOrderDetailActivity with the id of the RetailOrderListEntity
 * at that position as "retailorderid".
 */
package com.ez08.farmapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ez08.farmapp.activity.RetailOrderDetailActivity;
import com.ez08.farmapp.entity.RetailOrderListEntity;

/**
 * Opens order detail for the tapped order. The result comes back under request code 1000.
 */
class RetailOrderItemClickListener implements AdapterView.OnItemClickListener {

	final RetailOrderFragment fragment;

	RetailOrderItemClickListener(RetailOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(),
				RetailOrderDetailActivity.class);
		// The item is read through the parent's adapter rather than from fragment.orders, so the
		// position is resolved by that adapter.
		intent
				.putExtra("retailorderid",
						((RetailOrderListEntity) parent.getItemAtPosition(position)).getId());
		fragment.startActivityForResult(intent, 1000);
	}

}
