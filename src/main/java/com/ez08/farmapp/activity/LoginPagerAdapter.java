/*
 * Pager adapter over LoginActivity's pageViews list, where each page's key object is its own view.
 * instantiateItem adds the view at a position and returns it, and destroyItem removes the view at
 * that position. isViewFromObject compares by identity, so pages map one to one onto list entries.
 */
package com.ez08.farmapp.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class LoginPagerAdapter extends PagerAdapter {
    LoginPagerAdapter(LoginActivity activity){
        this.activity = activity;
    }

    final LoginActivity activity;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(activity.pageViews.get(position));
    }

    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(activity.pageViews.get(position));

        return activity.pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }
}
