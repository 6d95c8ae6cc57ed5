/*
 * Downloads one image on its own thread and posts it to the activity's handler. The address is the
 * cache path plus imageIds[position] plus _large. Any exception is only printed, so the page keeps
 * the image it already shows.
 */
package com.ez08.farmapp.activity;

import android.graphics.Bitmap;

import com.ez08.farmapp.storage.ImageCacheConfig;
import com.ez08.farmapp.view.PhotoView;

class ImgScanLoadThread extends Thread {
    ImgScanLoadThread(ImgScanPagerAdapter owner, int position, PhotoView photoView){
        this.owner = owner;
        this.position = position;
        this.photoView = photoView;
    }

    final ImgScanPagerAdapter owner;
    private final int position;
    private final PhotoView photoView;

    @Override
    public void run() {
        try {
            Bitmap bitmap = owner.activity.downloadBitmap(ImageCacheConfig.cachePath + owner.activity.imageIds[position] + "_large");
            owner.activity.handler.post(new ImgScanBitmapUpdater(this, photoView, bitmap));
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
}
