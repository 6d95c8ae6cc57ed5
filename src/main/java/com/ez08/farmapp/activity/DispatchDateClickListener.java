/*
 * On click, and only if checkNetwork passes, opens a DatePickerDialog preset to the activity's
 * calendar and switches the dispatch options to the recover-date choice: dateText becomes visible,
 * recoverDateCheckBox is checked, and the permanent and cycle boxes are cleared. The picked date
 * arrives later through dateSetListener.
 */
package com.ez08.farmapp.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class DispatchDateClickListener implements View.OnClickListener {

    final SettingDispatcheActivity activity;

    DispatchDateClickListener(SettingDispatcheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkNetwork()) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    activity.context,
                    activity.dateSetListener,
                    activity.calendar.get(Calendar.YEAR),
                    activity.calendar.get(Calendar.MONTH),
                    activity.calendar.get(Calendar.DAY_OF_MONTH)
            );
            datePickerDialog.show();
            activity.dateText.setVisibility(View.VISIBLE);
            activity.recoverDateCheckBox.setChecked(true);
            activity.permanentCheckBox.setChecked(false);
            activity.cycleCheckBox.setChecked(false);
        }
    }
}
