/*
 * Click listener that closes the calendar screen by finishing its activity, so any selection is
 * left unsubmitted.
 */
package com.ez08.farmapp.activity;

import android.view.View;

class CalendarCloseListener implements View.OnClickListener {

	final CalendarActivity activity;
	
	CalendarCloseListener(CalendarActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
