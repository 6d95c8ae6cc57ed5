/*
 * On tap, builds a comma-separated list of the checked days, in dayList order, and sends it as
 * request type 1002. If no day is checked, it shows a prompt toast instead.
 */
package com.ez08.farmapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.entity.DeliveryDay;
import com.ez08.farmapp.net.NetInterface;

class DispatchingSelectDaySubmitListener implements View.OnClickListener {
    final DispatchingSelectDay activity;

    DispatchingSelectDaySubmitListener(DispatchingSelectDay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reset on every tap, so earlier submissions do not pile up in the string.
        activity.selectedDay = "";
        for (int j = 0; j < activity.dayList.size(); j++) {
            DeliveryDay day = (DeliveryDay) activity.dayList.get(j);
            if (day.isCHeck()) {
                // Each checked day adds its name and a comma; for example, days A and C checked
                // give "A,C,".
                activity.selectedDay += ((DeliveryDay) activity.dayList.get(j)).getDay() + ",";

            }
        }

        if (TextUtils.isEmpty(activity.selectedDay)) {
            Toast.makeText(activity.getApplicationContext(), "请选择配送日",
                    Toast.LENGTH_LONG).show();
        } else {
            // Drops the trailing comma, so "A,C," becomes "A,C". The string is non-empty here, so
            // length() - 1 is never negative.
            activity.selectedDay = activity.selectedDay.substring(
                    0, activity.selectedDay.length() - 1);
            NetInterface.setSetmealDay(
                    activity.responseHandler, 1002, FarmApp.currentFarmId,
                    activity.selectedDay);
        }

    }
}
