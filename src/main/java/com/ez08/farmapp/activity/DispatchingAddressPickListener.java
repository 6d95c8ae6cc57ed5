/*
 * On a dialog click, whatever the button, shows firstProvince, firstCity and firstDistrict in
 * areaText joined without separators, so P, C and D become PCD.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;

class DispatchingAddressPickListener implements DialogInterface.OnClickListener {
    final DiapatchingAddressActivity activity;

    DispatchingAddressPickListener(DiapatchingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.areaText.setText(activity.firstProvince + activity.firstCity
                + activity.firstDistrict);

    }

}
