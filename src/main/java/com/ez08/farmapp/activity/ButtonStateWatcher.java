/*
 * Enables or disables SetPassActivity's sendCodeButton as the two password fields change. After
 * each edit both fields are read and trimmed; only when both are non-empty does the button get the
 * shape_button background and become clickable, otherwise it is made unclickable and gray.
 */
package com.ez08.farmapp.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ez08.farmapp.R;

class ButtonStateWatcher implements TextWatcher {

    final SetPassActivity activity;

    ButtonStateWatcher(SetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means a field holding only spaces counts as empty, so "  " in one field and
        // "abc" in the other leaves the button disabled.
        String password = activity.passwordEdit.getText().toString().trim();
        String passwordAgain = activity.confirmPasswordEdit.getText().toString()
                .trim();
        if (!TextUtils.isEmpty(password)) {
            if (!TextUtils.isEmpty(passwordAgain)) {
                activity.sendCodeButton.setBackground(activity.getResources()
                        .getDrawable(R.drawable.shape_button));
                activity.sendCodeButton.setClickable(true);
                return;
            }
        }
        activity.sendCodeButton.setClickable(false);
        activity.sendCodeButton.setBackgroundColor(activity.getResources().getColor(R.color.gray));

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
