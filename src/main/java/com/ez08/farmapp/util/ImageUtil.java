package com.ez08.farmapp.util;

import android.graphics.Bitmap;

import com.ez08.farmapp.storage.SysVarStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /** Keeps a JPEG copy of the bitmap as avatar.jpg in the app's cache directory. */
    public static void saveBitmap(Bitmap bitmap) {
        File file = new File(SysVarStore.getContext().getCacheDir(), "avatar.jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
