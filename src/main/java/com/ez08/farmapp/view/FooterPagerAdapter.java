/*
 * Pager adapter for the footer that shows the pages in the list passed to setViews. Each page view
 * is its own key: instantiateItem adds the view and returns it, and destroyItem removes it.
 */
package com.ez08.farmapp.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class FooterPagerAdapter extends PagerAdapter {
	private List views;
	final MyFarmFooter footer;

	FooterPagerAdapter(MyFarmFooter footer) {
		this.footer = footer;
	}

	public void setViews(List views) {
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Tolerates a null list or a position past its end, and then does nothing.
		if (views != null && views.size() > position)
			container.removeView((View) views.get(position));
	}

	@Override
	public int getCount() {
		return views != null ? views.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object obj = null;
		// For a missing page it returns null and adds nothing to the container.
		if (views != null && views.size() > position) {
			container.addView((View) views.get(position));
			obj = views.get(position);
		}
		return obj;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity works because instantiateItem returns the view itself as the key.
		return view == object;
	}

}
