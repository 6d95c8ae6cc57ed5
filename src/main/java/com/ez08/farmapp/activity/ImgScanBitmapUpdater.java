/*
 * Runnable posted by ImgScanLoadThread to the activity's handler, so the downloaded bitmap is set
 * on its PhotoView on the handler's thread rather than the download thread.
 */
package com.ez08.farmapp.activity;

import android.graphics.Bitmap;

import com.ez08.farmapp.view.PhotoView;

class ImgScanBitmapUpdater implements Runnable {
    ImgScanBitmapUpdater(ImgScanLoadThread loader, PhotoView photoView, Bitmap bitmap){
        this.loader = loader;
        this.photoView = photoView;
        this.bitmap = bitmap;
    }

    final ImgScanLoadThread loader;

    private final PhotoView photoView;


    private final Bitmap bitmap;

    @Override
    public void run() {
        photoView.setImageBitmap(bitmap);
    }
}
