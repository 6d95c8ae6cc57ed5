/*
 * On a dialog click, takes the first checked of three radio buttons and stores its text in
 * activity.weekString. It reads the matching price from priceList, shows loading and sends
 * setSetmealStartTime as request type 1001. If no button is checked, it shows a toast and sends
 * nothing.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;
import android.widget.RadioButton;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.net.NetInterface;

import java.util.List;

class DispatchingSetPriceDialogListener implements DialogInterface.OnClickListener {
    private final RadioButton firstButton;
    /**
     * Untyped list read at index 0, 1 and 2, one per button, and each entry must be a Long because
     * the casts below unbox it into setmealFee.
     */
    private final List priceList;
    private final RadioButton secondButton;
    private final RadioButton thirdButton;

    DispatchingSetPriceDialogListener(DispatchingSetActivity activity, RadioButton firstButton, List priceList, RadioButton secondButton, RadioButton thirdButton) {
        this.activity = activity;
        this.firstButton = firstButton;
        this.priceList = priceList;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    final DispatchingSetActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        long setmealFee = 0;
        // The buttons are tested in order, so if more than one were checked the first one wins.
        if (firstButton.isChecked()) {
            activity.weekString = firstButton.getText().toString();
            setmealFee = (Long) priceList.get(0);

        } else if (secondButton.isChecked()) {
            activity.weekString = secondButton.getText().toString();
            setmealFee = (Long) priceList.get(1);
        } else if (thirdButton.isChecked()) {
            setmealFee = (Long) priceList.get(2);
            activity.weekString = thirdButton.getText().toString();
        } else {

            Toast.makeText(activity.getApplicationContext(), "",
                    Toast.LENGTH_LONG).show();
            return;
        }

        // weekString is written before the request because the 1001 success branch of
        // DispatchingSetResponseHandler copies it into dateText.
        activity.showLoading();
        NetInterface.setSetmealStartTime(
                activity.submitHandler, 1001,
                FarmApp.currentFarmId, setmealFee);
    }
}
