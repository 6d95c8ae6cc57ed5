/*
 * When the network check passes, sends a delivery-setting request for the current farm to the
 * activity's responseHandler with reply code 1000, and leaves cycleCheckBox as the only checked
 * option. With no network, nothing is sent and the boxes stay as they are.
 */
package com.ez08.farmapp.activity;

import android.view.View;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.net.NetInterface;

class DispatchOptionOneListener implements View.OnClickListener {

    final SettingDispatcheActivity activity;

    DispatchOptionOneListener(SettingDispatcheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.checkNetwork()) {
            NetInterface.setDeliverySetting(activity.responseHandler, 1000, FarmApp.currentFarmId, 2, 1, 0L);
            activity.cycleCheckBox.setChecked(true);
            activity.recoverDateCheckBox.setChecked(false);
            activity.permanentCheckBox.setChecked(false);
        }
    }
}
