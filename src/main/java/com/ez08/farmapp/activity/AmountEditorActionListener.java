/*
 * Hides the soft keyboard when the amount field reports IME_ACTION_DONE and consumes that action.
 * Any other action returns false so the field keeps its default handling; the activity is only
 * used to reach the input method service.
 */
package com.ez08.farmapp.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * The keyboard's done key on the amount input closes the keyboard.
 */
class AmountEditorActionListener implements TextView.OnEditorActionListener {
    final RechargeActivity activity;

    AmountEditorActionListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            return true;
        }
        return false;
    }
}
