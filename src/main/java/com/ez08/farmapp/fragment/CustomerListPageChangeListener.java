/*
 * Keeps the customer list's two tab headers in step with the ViewPager. When a page is selected,
 * the matching tab gets the selected color and a visible, colored indicator, while the other tab
 * goes back to the normal color and its indicator is hidden. Only page selection matters; the
 * scroll callbacks do nothing.
 */
package com.ez08.farmapp.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

class CustomerListPageChangeListener implements ViewPager.OnPageChangeListener {
    final CustomerListFragment fragment;

    CustomerListPageChangeListener(CustomerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Positions other than 0 and 1 change nothing, so these headers handle only two pages.
        switch (position) {
            case 0:
                fragment.tabFirst.setTextColor(fragment.selectedColor);
                fragment.indicatorFirst.setVisibility(View.VISIBLE);
                fragment.indicatorFirst.setBackgroundColor(fragment.selectedColor);
                fragment.tabSecond.setTextColor(fragment.normalColor);
                fragment.indicatorSecond.setVisibility(View.GONE);
                // Setting the page that is already current leaves the pager where it is.
                fragment.viewPager.setCurrentItem(0);

                break;
            case 1:
                fragment.tabSecond.setTextColor(fragment.selectedColor);
                fragment.indicatorSecond.setVisibility(View.VISIBLE);
                fragment.indicatorSecond.setBackgroundColor(fragment.selectedColor);
                fragment.tabFirst.setTextColor(fragment.normalColor);
                fragment.indicatorFirst.setVisibility(View.GONE);
                fragment.indicatorFirst.setBackgroundColor(fragment.normalColor);
                fragment.viewPager.setCurrentItem(1);

                break;
        }

    }
}
