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
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		Intent intent = new Intent(
				fragment.getActivity(),
				MyFarmDetailActivity.class);
		// List positions 0 and 1 are not farm rows, so position 2 maps to nearbyFarms index 0. A
		// click on either of those rows would pass a negative index.
		intent.putExtra("farm", fragment.nearbyFarms.get(pos - 2));
		intent.putExtra("servicetel", fragment.nearbyFarms.get(pos - 2).getServicetel());
		intent.putExtra("farmid", fragment.nearbyFarms.get(pos - 2).getId());
		// Promise is a comma-separated string; for example, "a,b" becomes ["a", "b"].
		intent.putExtra("promise", fragment.nearbyFarms.get(pos - 2).getPromise().split(","));
		intent.putExtra("name", fragment.nearbyFarms.get(pos - 2).getName());
		// The app-wide current-farm state is set before the detail screen starts, so that screen
		// can read it.
		FarmApp.userToken = fragment.nearbyFarms.get(pos - 2).getId();
		FarmApp.selectedImageIds = fragment.nearbyFarms.get(pos - 2).getPromise().split(",");
		FarmApp.currentFarm = fragment.nearbyFarms.get(pos - 2);
		FarmApp.balance = fragment.nearbyFarms.get(pos - 2).getRetailstartprice();
	
		fragment.getActivity().startActivity(intent);
	}

}
