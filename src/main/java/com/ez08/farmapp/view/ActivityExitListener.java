/*
 * Finishes the Activity held as its context when onExit is called, so that context must be an
 * Activity or the cast fails; the PhotoView is stored but not used by onExit.
 */
package com.ez08.farmapp.view;

import android.app.Activity;
import android.content.Context;

class ActivityExitListener implements ExitListener
{
	@Override
	public void onExit()
	{
		((Activity)context).finish();
	}
	
	ActivityExitListener(PhotoView photoView, Context context) {
		view = photoView;
		this.context = context;
	}

	final PhotoView view;
	private final Context context;
}
