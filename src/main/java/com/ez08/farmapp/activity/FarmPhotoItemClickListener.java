/*
 * On a tap, opens ImgScanActivity with the tapped position as "targetid" and the whole pictureUrls
 * array as "imageId", so the viewer receives every image and the index to start from.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FarmPhotoItemClickListener implements AdapterView.OnItemClickListener {
    final FarmPhotoActivity activity;

    FarmPhotoItemClickListener(FarmPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adv, View view, int position,
                            long id) {
        Intent intent = new Intent(activity, ImgScanActivity.class);
        intent.putExtra("targetid", position);
        intent.putExtra("imageId", activity.pictureUrls);
        activity.startActivity(intent);
    }
}
