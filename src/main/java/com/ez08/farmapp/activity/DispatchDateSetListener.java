/*
 * Copies the year, month and day picked in the dialog into SettingDispatcheActivity's shared
 * calendar, then calls updateDate. The month arrives zero-based, matching Calendar.MONTH, so it is
 * stored as given.
 */
package com.ez08.farmapp.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DispatchDateSetListener implements DatePickerDialog.OnDateSetListener {

    final SettingDispatcheActivity activity;

    DispatchDateSetListener(SettingDispatcheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
            int dayOfMonth) {
        activity.calendar.set(Calendar.YEAR, year);
        activity.calendar.set(Calendar.MONTH, monthOfYear);
        activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        activity.updateDate();
    }
}
