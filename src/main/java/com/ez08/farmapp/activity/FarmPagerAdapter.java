/*
 * Serves the three fragments of the farm detail pager from a list supplied by
 * MyFarmDetailActivity.
 */
package com.ez08.farmapp.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class FarmPagerAdapter extends FragmentPagerAdapter {
    private List fragments;
    final MyFarmDetailActivity activity;

    public FarmPagerAdapter(MyFarmDetailActivity activity, FragmentManager fm, List fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count is fixed at three, so the list must hold at least three Fragment objects, or
        // getItem fails with IndexOutOfBoundsException or ClassCastException.
        return 3;
    }

}
