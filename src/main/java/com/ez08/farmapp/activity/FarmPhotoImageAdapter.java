/*
 * Feeds an AbsListView with one square image cell per entry in activity.pictureUrls. A new cell is
 * sized to half the screen width on both sides and stretched with FIT_XY, while recycled cells are
 * reused as they are. The activity's imageLoader loads each cell's image from the cache path.
 */
package com.ez08.farmapp.activity;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ez08.farmapp.storage.ImageCacheConfig;

class FarmPhotoImageAdapter extends BaseAdapter {
    final FarmPhotoActivity activity;
    private Context context;

    FarmPhotoImageAdapter(FarmPhotoActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.pictureUrls.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself, not a URL.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imgs = null;
        if (convertView == null) {
            imgs = new ImageView(context);
            imgs.setAdjustViewBounds(false);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay()
                    .getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            // Size is measured only when a new view is created; for example, a screen 1080 pixels
            // wide gives cells of 540 by 540.
            imgs.setLayoutParams(new AbsListView.LayoutParams(width / 2,
                    width / 2));
            imgs.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            imgs = (ImageView) convertView;

        }
        for (int i = 0; i < activity.pictureUrls.length; i++) {
            // The URL is cachePath, then the entry at this position, then "_tiny".
            activity.imageLoader.displayImage(ImageCacheConfig.cachePath
                    + activity.pictureUrls[position] + "_tiny", imgs,
                    activity.displayOptions);
        }
        return imgs;
    }

}
