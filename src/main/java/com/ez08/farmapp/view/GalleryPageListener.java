/*
 * On each page change, records the page in header.currentIndex so that auto-scrolling continues
 * from it. It also shows that FarmGallery's title and moves the focused indicator from the
 * previous page to this one.
 */
package com.ez08.farmapp.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.FarmGallery;

class GalleryPageListener implements ViewPager.OnPageChangeListener {
	final HomeGalleryHeader header;
	/**
	 * Previously selected page, starting at 0; used to reset that page's indicator.
	 */
	int currentPosition;

	GalleryPageListener(HomeGalleryHeader header) {
		this.header = header;
		this.currentPosition = 0;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int pos, float f0, int f1) {

	}

	@Override
	public void onPageSelected(int pos) {
		this.header.currentIndex = pos;
		this.header.titleText.setText(((FarmGallery)header.galleries.get(pos)).getTitle());
		((View) this.header.indicators.get(pos)).setBackgroundResource(R.drawable.dot_focused);
		((View) this.header.indicators.get(currentPosition)).setBackgroundResource(R.drawable.dot_normal);
		currentPosition = pos;
	}
}
