/*
 * Sets up Universal Image Loader display options. Both option sets cache images in memory and on
 * disk and apply EXIF orientation; the rounded set also draws corners with radius 20. It takes the
 * ImageLoader singleton when the class loads. initCachePath records the external cache directory
 * and falls back to null if that lookup fails.
 */
package com.ez08.farmapp.storage;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.content.Context;


public class ImageCacheConfig {
    public static String cachePath;
    private static String externalCachePath;

    private static DisplayImageOptions defaultOptions =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();

    private static DisplayImageOptions roundedOptions =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .displayer(new RoundedBitmapDisplayer(20))
                    .build();

    private static ImageLoader imageLoader = ImageLoader.getInstance();

    public static void initCachePath(Context context) {

        try {
            // On Android, getExternalCacheDir can return null when external storage is not
            // available; the getAbsolutePath call then throws, and the catch handles it.
            externalCachePath = context.getExternalCacheDir().getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();

            // Clears any path left from an earlier call, so a failed lookup never leaves a stale
            // directory in place.
            externalCachePath = null;
        }
    }

}
