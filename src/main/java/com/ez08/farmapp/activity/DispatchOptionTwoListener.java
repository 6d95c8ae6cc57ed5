/*
 * When the network check passes, sends a delivery-setting request for the current farm to
 * responseHandler with reply code 1000, and leaves permanentCheckBox as the only checked option.
 * Without network, neither the request nor the checkbox change happens.
 */
package com.ez08.farmapp.activity;

import android.view.View;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.net.NetInterface;

class DispatchOptionTwoListener implements View.OnClickListener {

    final SettingDispatcheActivity activity;

    DispatchOptionTwoListener(SettingDispatcheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkNetwork()) {
            NetInterface.setDeliverySetting(activity.responseHandler, 1000, FarmApp.currentFarmId, 3, 1, 0L);
            activity.recoverDateCheckBox.setChecked(false);
            activity.permanentCheckBox.setChecked(true);
            activity.cycleCheckBox.setChecked(false);
        }
    }
}
