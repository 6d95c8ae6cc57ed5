package com.ez08.farmapp.view;

import android.os.Build;
import android.view.View;

/** A class containing helper functions used when drawing views */
public class ViewUtils {
	/**
	 * Compatibility version of View.postOnAnimation
	 * 
	 * @param view
	 *            the view to post on
	 * @param action
	 *            the runnable
	 */
	public static void postOnAnimation(View view, Runnable action) {
		// API 16 added View.postOnAnimation. Older versions wait 16 ms, about one frame at 60 fps.
		if (Build.VERSION.SDK_INT >= 16) {
			PostOnAnimationHelper.postOnAnimation(view, action);
		}
		else {
			view.postDelayed(action, 16);
		}
	}
}
