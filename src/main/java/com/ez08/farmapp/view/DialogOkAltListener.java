/*
 * Finishes the DialogView with its resultCode and a "clicknum" extra of 1, the value that marks a
 * confirming click; cancel sends 0.
 */
package com.ez08.farmapp.view;

import android.content.Intent;
import android.view.View;

class DialogOkAltListener implements View.OnClickListener {
	final DialogView dialog;
	
	DialogOkAltListener(DialogView dialog) {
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
