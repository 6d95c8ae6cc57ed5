/*
 * Dialog button handler that only dismisses the dialog, starting no photo action and leaving the
 * activity untouched.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;

class PhotoDialogDismissListener implements DialogInterface.OnClickListener {

	final BasePhotoActivity activity;
	
	PhotoDialogDismissListener(BasePhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
