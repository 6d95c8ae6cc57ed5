/*
 * Feeds the customer list's ViewPager from a fixed list of fragments handed in at construction;
 * the count and the items come straight from that list.
 */
package com.ez08.farmapp.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class CustomerListPagerAdapter extends FragmentPagerAdapter {
    private List fragments;
    final CustomerListFragment fragment;

    public CustomerListPagerAdapter(CustomerListFragment fragment, FragmentManager fm, List fragments) {
        super(fm);
        this.fragment = fragment;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    /**
     * Deferring to the base class reports every page as unchanged, so notifyDataSetChanged does
     * not replace fragments already created.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

}
