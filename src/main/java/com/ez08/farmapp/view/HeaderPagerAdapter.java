/*
 * Pager adapter for the header banners, keyed by the page views themselves. MyFarmHeader fills it
 * with adViews, its list of inflated banner pages.
 */
package com.ez08.farmapp.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class HeaderPagerAdapter extends PagerAdapter {
	private List views;

	final MyFarmHeader header;

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Unlike getCount, this does not check for null, so views must be set before the pager
		// asks to create or destroy pages.
		if (position < views.size())
			container.removeView((View) views.get(position));
	}

	@Override
	public int getCount() {
		return views != null ? views.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object obj = null;
		// A position past the end adds nothing and returns null.
		if (position < views.size()) {
			container.addView((View) views.get(position));
			obj = views.get(position);
		}
		return obj;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity matches because instantiateItem returns the view as the key.
		return view == object;
	}

	public void setViews(List views) {
		this.views = views;
	}

	HeaderPagerAdapter(MyFarmHeader myFarmHeader) {
		header = myFarmHeader;
	}
}
