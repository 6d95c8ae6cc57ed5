/*
 * On click, marks HomeFragment as loading, and shows its popup only when the hot farm list is
 * non-empty.
 */
package com.ez08.farmapp.fragment;

import android.view.View;

class HomeRefreshClickListener implements View.OnClickListener {
	final HomeFragment fragment;
	
	HomeRefreshClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.isLoading = true;
		if (fragment.hotFarms.size() != 0) {
			fragment.showPopup();
		}
	}

}
