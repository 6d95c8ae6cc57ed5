/*
 * Pages through the views that GuideActivity keeps in pageViews, using each view as its own page
 * key. instantiateItem adds the view at a position to the pager and returns it, and destroyItem
 * removes that same view. isViewFromObject then matches pages by identity.
 */
package com.ez08.farmapp.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter {
    GuidePagerAdapter(GuideActivity activity){
        this.activity = activity;
    }

    final GuideActivity activity;

    //销毁position位置的界面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(activity.pageViews.get(position));
    }

    // 获得当前界面数
    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    // 初始化position位置的界面
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(activity.pageViews.get(position));

        return activity.pageViews.get(position);
    }

    // 判断是否由对象生成界面
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }
}
