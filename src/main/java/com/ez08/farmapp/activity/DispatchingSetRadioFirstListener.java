package com.ez08.farmapp.activity;

import android.view.View;
import android.widget.RadioButton;

/**
 * Sets all three buttons on every click: the first is checked, the other two cleared. The price
 * dialog reads them in order.
 */
class DispatchingSetRadioFirstListener implements View.OnClickListener {
    final DispatchingSetActivity activity;
    private final RadioButton firstButton;
    private final RadioButton secondButton;
    private final RadioButton thirdButton;

    DispatchingSetRadioFirstListener(DispatchingSetActivity activity, RadioButton firstButton, RadioButton secondButton, RadioButton thirdButton) {
        this.activity = activity;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    @Override
    public void onClick(View v) {
        firstButton.setChecked(true);
        secondButton.setChecked(false);
        thirdButton.setChecked(false);
    }
}
