/*
 * Pages the header's prebuilt pageViews list. Each page is the list's own View, added when needed
 * and removed when discarded, so the list must hold a view for every position.
 */
package com.ez08.farmapp.view;

import android.view.View;
import android.view.ViewGroup;

class GalleryPagerAdapter extends android.support.v4.view.PagerAdapter {
	final HomeGalleryHeader header;

	GalleryPagerAdapter(HomeGalleryHeader header) {
		this.header = header;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) this.header.pageViews.get(position));
	}

	@Override
	public int getCount() {
		return this.header.pageViews.size();
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView((View) this.header.pageViews.get(position));
		return this.header.pageViews.get(position);
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the key, so an identity check matches it.
		return view == object;
	}
}
