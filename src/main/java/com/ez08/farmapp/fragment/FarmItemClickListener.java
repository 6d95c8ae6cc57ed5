/*
 * Handles a tap on one farm row of MyFarmFragment. It shows the selection icon on the tapped row
 * only, puts the farm's name in the title and hides the menu. It then copies the farm's id, phone,
 * promises, entity and retail start price into FarmApp's static fields. Last, it sends a
 * "farm_invalidate" broadcast so receivers reload for the newly chosen farm.
 */
package com.ez08.farmapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.LocalFarmEntity;

class FarmItemClickListener implements View.OnClickListener {
	final MyFarmFragment fragment;

	FarmItemClickListener(MyFarmFragment fragment, LocalFarmEntity farm,
			int index) {
		this.fragment = fragment;

		this.entity = farm;
		this.position = index;
	}

	private final LocalFarmEntity entity;
	private final int position;

	@Override
	public void onClick(View v) {
		// Walks every child of farmContainer and compares its index with position, so position
		// must follow the child order; with 4 rows and position 2, child 2 shows the icon and
		// children 0, 1 and 3 hide it.
		for (int i = 0; i < fragment.farmContainer.getChildCount(); i++) {
			View view = fragment.farmContainer.getChildAt(i);
			ImageView selectedImage = (ImageView) view
					.findViewById(R.id.localIcon);
			if (i == position) {
				selectedImage.setVisibility(View.VISIBLE);
			} else {
				selectedImage.setVisibility(View.GONE);
			}
		}
		fragment.farmNameText.setText(entity.getName());
		// currentFarmIndex must be set before the lines below, which read fragment.farms at that index.
		FarmApp.currentFarmIndex = position;
		fragment.hideMenu();
		FarmApp.currentFarmId = fragment.farms.get(FarmApp.currentFarmIndex).getId();
		FarmApp.farmPhone = fragment.farms.get(FarmApp.currentFarmIndex).getPhone();
		// Promises are stored comma-separated, so "a,b" becomes the array ["a", "b"].
		FarmApp.farmPromises = entity.getPromise().split(",");
		FarmApp.currentFarm = fragment.farms.get(FarmApp.currentFarmIndex);
		FarmApp.retailStartPrice = fragment.farms.get(FarmApp.currentFarmIndex)
				.getRetailstartprice();
		Intent intent = new Intent("farm_invalidate");
		fragment.getActivity().sendBroadcast(intent);
	}

}
