package com.ez08.farmapp.activity;

import android.view.View;
import android.widget.RadioButton;

/**
 * Sets all three buttons on every click: the tapped one, passed first, is checked, the other two
 * cleared. The price dialog reads them in order.
 */
class DispatchingSetRadioSecondListener implements View.OnClickListener {
    final DispatchingSetActivity activity;
    private final RadioButton tappedButton;
    private final RadioButton otherButton;
    private final RadioButton remainingButton;

    DispatchingSetRadioSecondListener(DispatchingSetActivity activity, RadioButton tappedButton, RadioButton otherButton, RadioButton remainingButton) {
        this.activity = activity;
        this.tappedButton = tappedButton;
        this.otherButton = otherButton;
        this.remainingButton = remainingButton;
    }

    @Override
    public void onClick(View v) {
        tappedButton.setChecked(true);
        otherButton.setChecked(false);
        remainingButton.setChecked(false);
    }
}
