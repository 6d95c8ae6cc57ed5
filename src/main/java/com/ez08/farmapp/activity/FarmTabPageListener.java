/*
 * Keeps the three tab headers of MyFarmDetailActivity in step with its pager. When a page is
 * selected it records the index in currentPage, colours that tab's text and indicator with
 * selectedTextColor, resets the other two to normalTextColor with hidden indicators, and shows the
 * footer only on the first page. Scroll callbacks do nothing.
 */
package com.ez08.farmapp.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class FarmTabPageListener implements ViewPager.OnPageChangeListener {

	final MyFarmDetailActivity activity;

	FarmTabPageListener(MyFarmDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// currentPage is set before the switch, so it takes even an out-of-range position that the
		// default case otherwise ignores.
		activity.currentPage = position;
		switch (position) {
		case 0:
			activity.tab1Text.setTextColor(activity.selectedTextColor);
			activity.indicator1.setVisibility(View.VISIBLE);
			activity.indicator1.setBackgroundColor(activity.selectedTextColor);
			activity.tab3Text.setTextColor(activity.normalTextColor);
			activity.indicator3.setVisibility(View.GONE);
			activity.tab2Text.setTextColor(activity.normalTextColor);
			activity.indicator2.setVisibility(View.GONE);
			// The footer belongs to the first tab only; cases 1 and 2 hide it with GONE so it
			// takes no space.
			activity.footerView.setVisibility(View.VISIBLE);
			// Moving the pager here lets this method also be called directly to switch tabs; when
			// the pager itself fired the event, the page is already current.
			activity.viewPager.setCurrentItem(0);
			break;

		case 1:
			activity.tab2Text.setTextColor(activity.selectedTextColor);
			activity.indicator2.setVisibility(View.VISIBLE);
			activity.indicator2.setBackgroundColor(activity.selectedTextColor);
			activity.tab1Text.setTextColor(activity.normalTextColor);
			activity.indicator1.setVisibility(View.GONE);
			activity.tab3Text.setTextColor(activity.normalTextColor);
			activity.indicator3.setVisibility(View.GONE);
			activity.footerView.setVisibility(View.GONE);
			activity.viewPager.setCurrentItem(1);
			break;
			
		case 2:
			activity.tab3Text.setTextColor(activity.selectedTextColor);
			activity.indicator3.setVisibility(View.VISIBLE);
			activity.indicator3.setBackgroundColor(activity.selectedTextColor);
			activity.tab1Text.setTextColor(activity.normalTextColor);
			activity.indicator1.setVisibility(View.GONE);
			activity.tab2Text.setTextColor(activity.normalTextColor);
			activity.indicator2.setVisibility(View.GONE);
			activity.footerView.setVisibility(View.GONE);
			activity.viewPager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}

}
