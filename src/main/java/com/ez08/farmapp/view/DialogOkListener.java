/*
 * Confirm handler for DialogView: sets the activity result to its resultCode with "clicknum" 1,
 * then finishes, so the caller's result callback receives it.
 */
package com.ez08.farmapp.view;

import android.content.Intent;
import android.view.View;

class DialogOkListener implements View.OnClickListener {
	final DialogView dialog;
	
	DialogOkListener(DialogView dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("clicknum", 1);
		dialog.setResult(dialog.resultCode, intent);
		dialog.finish();
	}
	
}
