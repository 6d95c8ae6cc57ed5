/*
 * Dialog item handler for the photo source: item 0 takes a new photo, item 1 picks an existing
 * one, and other indexes do nothing.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;

class PhotoChoiceListener implements DialogInterface.OnClickListener {

	final BasePhotoActivity activity;
	
	PhotoChoiceListener(BasePhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			activity.takePhoto();
			break;

		case 1:
			activity.pickPhoto();
			break;
		}
	}
	
}
