/*
 * Moves the focused dot among the footer's dotViews as its ViewPager changes page, with one dot
 * per page index.
 */
package com.ez08.farmapp.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ez08.farmapp.R;

class FooterPageListener implements ViewPager.OnPageChangeListener {
	final MyFarmFooter footer;
	/**
	 * Last selected page; starts at 0, so the first dot is taken to be focused before any
	 * selection.
	 */
	int currentPosition;

	FooterPageListener(MyFarmFooter footer) {
		this.footer = footer;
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
		((View) this.footer.dotViews.get(pos)).setBackgroundResource(R.drawable.dot_focused);
		((View) this.footer.dotViews.get(currentPosition)).setBackgroundResource(R.drawable.dot_normal);
		currentPosition = pos;
	}
}
