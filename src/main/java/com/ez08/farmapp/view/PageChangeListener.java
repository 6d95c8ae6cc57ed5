/*
 * Keeps the header's title and indicator dots in step with the page the user or the auto-scroll
 * selects, and stores the index in header.currentPage.
 */
package com.ez08.farmapp.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.DynamicEntity;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final MyFarmHeader header;

	PageChangeListener(MyFarmHeader header) {
		this.header = header;
		// Starts at 0 to match the first dot that MyFarmHeader highlights.
		currentPage = 0;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Example: moving from page 0 to page 1 highlights dot 1, clears dot 0, then records 1 as
		// the previous page.
		header.currentPage = position;
		header.titleView.setText(((DynamicEntity) header.dynamics
				.get(position)).getTitle());
		((View) header.indicatorViews.get(position)).setBackgroundResource(
				R.drawable.title_selected);
		((View) header.indicatorViews.get(currentPage)).setBackgroundResource(
				R.drawable.title_unselect);
		currentPage = position;
	}

	int currentPage;
}
