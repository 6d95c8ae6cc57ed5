/*
 * Close button handler that copies the activity's editMode into the static
 * ImgScanActivity.currentPosition and then finishes the image viewer.
 */
package com.ez08.farmapp.activity;

import android.view.View;

class ImgScanCloseListener implements View.OnClickListener {
    ImgScanCloseListener(ImgScanActivity activity){
        this.activity = activity;
    }

    final ImgScanActivity activity;

    @Override
    public void onClick(View view) {
        ImgScanActivity.currentPosition = activity.editMode;
        //将当前图片索引返回
        activity.finish();
    }
}
