package com.ez08.farmapp.storage;

import android.content.Context;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;

public class ImageCacheConfig {
    public static String cachePath;
    private static String externalCachePath;

    private static d_2 defaultOptions =
            new f_2()
                    .a(true)
                    .b(true)
                    .c(true)
                    .a();

    private static d_2 roundedOptions =
            new f_2()
                    .a(true)
                    .b(true)
                    .c(true)
                    .a(new com.b.a.b.c.b_2(20))
                    .a();

    private static g_2 imageLoader = g_2.a();

    /**
     * externalCachePath stays null whenever this fails, so anything reading it must handle null.
     */
    public static void initCachePath(Context context) {

        try {
            // getExternalCacheDir() returns null when shared storage is unavailable; the
            // NullPointerException that follows is caught below.
            externalCachePath = context.getExternalCacheDir().getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();

            externalCachePath = null;
        }
    }

}
