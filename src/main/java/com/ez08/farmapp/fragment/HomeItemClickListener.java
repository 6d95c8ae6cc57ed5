/*
 * Opens MyFarmDetailActivity for a tapped nearby farm. After removing the header offset from the
 * position, it passes the farm, its service phone, id, comma-split promises and name as extras.
 * Before starting the activity, it sets FarmApp's current farm id, promises, entity and retail
 * start price.
 */
package com.ez08.farmapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.activity.MyFarmDetailActivity;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment fragment;
	
	HomeItemClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent intent = new Intent(
				fragment.getActivity(),
				MyFarmDetailActivity.class);
		// The list's header rows (pull header, gallery) come before the farm rows.
		pos -= fragment.farmList.getHeaderViewsCount();
		// For example, with 2 header rows, a tap at position 3 reads nearbyFarms index 1.
		intent.putExtra("farm", fragment.nearbyFarms.get(pos));
		intent.putExtra("servicetel", fragment.nearbyFarms.get(pos).getServicetel());
		intent.putExtra("farmid", fragment.nearbyFarms.get(pos).getId());
		intent.putExtra("promise", fragment.nearbyFarms.get(pos).getPromise().split(","));
		intent.putExtra("name", fragment.nearbyFarms.get(pos).getName());
		FarmApp.currentFarmId = fragment.nearbyFarms.get(pos).getId();
		FarmApp.farmPromises = fragment.nearbyFarms.get(pos).getPromise().split(",");
		FarmApp.currentFarm = fragment.nearbyFarms.get(pos);
		FarmApp.retailStartPrice = fragment.nearbyFarms.get(pos).getRetailstartprice();
	
		fragment.getActivity().startActivity(intent);
	}

}
