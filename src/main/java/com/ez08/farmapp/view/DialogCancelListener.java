/*
 * Finishes the DialogView with its resultCode and a "clicknum" extra of 0, which marks a cancel;
 * the confirming listeners send 1.
 */
package com.ez08.farmapp.view;

import android.content.Intent;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	final DialogView dialog;
	
	DialogCancelListener(DialogView dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("clicknum", 0);
		dialog.setResult(dialog.resultCode, intent);
		dialog.finish();
	}
	
}
