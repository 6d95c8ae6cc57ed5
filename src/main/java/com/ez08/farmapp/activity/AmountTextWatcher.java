package com.ez08.farmapp.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the recharge amount to yuan and fen: digits after the second decimal are dropped, and a
 * leading "." becomes "0.".
 */
class AmountTextWatcher implements TextWatcher {
    final RechargeActivity activity;

    AmountTextWatcher(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        if (dot == 0) {
            s.insert(0, "0");
        } else if (dot > 0 && text.length() - dot > 3) {
            s.delete(dot + 3, text.length());
        }
    }
}
