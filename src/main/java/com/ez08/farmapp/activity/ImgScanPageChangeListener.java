/*
 * Keeps the activity's index label in step with the pager: selecting page 0 of 5 images shows 1/5,
 * because the position starts at zero while the label counts from one.
 */
package com.ez08.farmapp.activity;

import android.support.v4.view.ViewPager;

class ImgScanPageChangeListener implements ViewPager.OnPageChangeListener {
    ImgScanPageChangeListener(ImgScanActivity activity){
        this.activity = activity;
    }
    final ImgScanActivity activity;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.indexText.setText((position + 1) + "/" + activity.imageIds.length);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
