/*
 * Loads remote images into ImageViews through the Universal Image Loader singleton, and writes raw
 * bytes into, or removes them from, that loader's disk cache. It also makes a grayscale copy of a
 * bitmap. A remote address is IMAGE_URL followed by an image id, so IMAGE_URL must be assigned
 * before bindImage runs. init records the external cache directory that save creates and that
 * isBitmapExist searches. The display options are built once in the static block and shared by
 * every call.
 */
package com.ez08.farmapp.userauth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ez08.tools.SDTools;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.ByteArrayInputStream;

public class EzImageManager {

	public static final String IMAGE_LEVEL_LARGE = "_large";
	public static final String IMAGE_LEVEL_MIDDLE = "_middle";
	public static final String IMAGE_LEVEL_TINY = "_tiny";
	public static final String IMAGE_LEVEL_AD = "_AD";
	/**
	 * Public and mutable; it is prefixed to each image id with no separator added.
	 */
	public static  String IMAGE_URL;
	/**
	 * Stays null until init succeeds.
	 */
	private static String IMAGE_DIR;
	
	private static final String tag= "UserImageManager";
	/**
	 * Enables the warning in save.
	 */
	private static final boolean D=true;

	private static DisplayImageOptions options;
	private static DisplayImageOptions rOptions;
	private static ImageLoader imageLoader;
	
	static{
        // Caches in memory and on disk and applies EXIF orientation.
        options = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .build();
        // Same caching as options, plus corners rounded to a 20-pixel radius.
        rOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .displayer(new RoundedBitmapDisplayer(20))
        .build();
        imageLoader = ImageLoader.getInstance();
	}
	 /**
     * 初始化缓存图片路径，必须在下载之前调用
     * @param cxt
     */
    public static void init(Context cxt){
    	try {
			// getExternalCacheDir can return null when external storage is unavailable; the
			// resulting NullPointerException is caught and leaves IMAGE_DIR null.
			IMAGE_DIR = cxt.getExternalCacheDir().getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			IMAGE_DIR = null;
		}
    }
	
	/**
	 * A null view or one that is not an ImageView is ignored. The placeholder is shown at once, so
	 * the view never keeps an older image while a request is pending.
	 */
	public static void bindImage(View iv, String imageid,int noimage) {
		if (iv != null && iv instanceof ImageView) {
			((ImageView) iv).setImageResource(noimage);
			final ImageView IV = (ImageView) iv;
			final int ID = noimage;
			// An empty id, a null id or the text "null" keeps the placeholder and sends no
			// request.
			if (TextUtils.isEmpty(imageid) || imageid.equalsIgnoreCase("null")) {
				IV.setImageResource(noimage);
			} else {
				imageLoader.displayImage(IMAGE_URL + imageid, (ImageView) iv,
						options, new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								// The placeholder is reapplied when loading starts and when it
								// fails; a cancelled load leaves the current image in place.
								IV.setImageResource(ID);
							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
								IV.setImageResource(ID);
							}

							@Override
							public void onLoadingCancelled(String imageUri,
									View view) {
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								// Only a non-null bitmap replaces the placeholder.
								if (loadedImage != null) {
									IV.setImageBitmap(loadedImage);
								}
							}

						});
			}
		}
	}
	
	public static void save(String id, byte[] bytes){
		try {
			// Warns when IMAGE_DIR is unset or its path contains "null".
			if (D)
				if (IMAGE_DIR == null || IMAGE_DIR.indexOf("null") >= 0)
					Log.e(tag, "尚未设置应用名称。appName = null");
			if (IMAGE_DIR != null)
				SDTools.createDirIfNotExsit(IMAGE_DIR);
			DiskCache dc = imageLoader.getDiskCache();
			// Stores the bytes under the key id with no progress listener; any failure is printed
			// and swallowed.
			dc.save(id, new ByteArrayInputStream(bytes),null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void delete(String id) {
		DiskCache dc = imageLoader.getDiskCache();
		// The key must match the id given to save.
		dc.remove(id);
	}
	
	/**
	 * 判断文件是否存在于图片缓存目录
	 * @param name
	 */
	public static boolean isBitmapExist(String name) {
		// Looks up the name in IMAGE_DIR, so the result depends on init having run.
		return SDTools.isFileExist(IMAGE_DIR, name);
	}
	
	public static Bitmap getGrayImg(Bitmap src){
		Bitmap result =null;
		if(src == null){
			return null;
		}
		try {
		int w = src.getWidth();
		int h = src.getHeight();
		// A canvas of the same size in ARGB_8888; saturation 0 maps each pixel to gray while
		// keeping alpha, and any error returns null.
		result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);  
		Canvas c = new Canvas(result);  
		Paint paint = new Paint();  
		ColorMatrix cm = new ColorMatrix();   
		cm.setSaturation(0);  
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);  
		paint.setColorFilter(f);
		c.drawBitmap(src, 0, 0, paint);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

}
