/*
 * Serves the image viewer's pages from the activity's prebuilt photoViews list. Each time a page
 * is instantiated, its view is added at full size and given the activity's placeholderBitmap. A
 * new ImgScanLoadThread then starts fetching the large image, so a page that is destroyed and
 * shown again downloads its image again.
 */
package com.ez08.farmapp.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ez08.farmapp.view.PhotoView;

class ImgScanPagerAdapter extends PagerAdapter {
    ImgScanPagerAdapter(ImgScanActivity activity){
        this.activity = activity;
    }

    final ImgScanActivity activity;

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView((View) object);
    }

    @Override
    public int getCount() {
        return activity.photoViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        //定义imageview实例
        PhotoView imgView = activity.photoViews.get(position); //每次初始化item

        view.addView(imgView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imgView.setPlaceholder(activity.placeholderBitmap);
        //获取远端大图
        ImgScanLoadThread thread = new ImgScanLoadThread(this, position, imgView);
        thread.start();

        return imgView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
