/*
 * Applies the same rule to sendCodeButton on every text change. It reads passwordEdit and
 * confirmPasswordEdit from SetPassActivity and trims both; the button becomes clickable with the
 * shape_button drawable only if neither is empty, else it is unclickable on a gray background.
 */
package com.ez08.farmapp.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ez08.farmapp.R;

class ButtonStateWatcherAlt implements TextWatcher {

    final SetPassActivity activity;

    ButtonStateWatcherAlt(SetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

        String password = this.activity.passwordEdit.getText().toString().trim();
        String passwordAgain = this.activity.confirmPasswordEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(password)) {
            if (!TextUtils.isEmpty(passwordAgain)) {
                this.activity.sendCodeButton.setBackground(this.activity.getResources().getDrawable(R.drawable.shape_button));
                this.activity.sendCodeButton.setClickable(true);
                return;
            }
        }
        // Reached when either trimmed field is empty, e.g. password "abc123" with an empty
        // confirmation; the early return above keeps the enabled case from falling through here.
        this.activity.sendCodeButton.setClickable(false);
        this.activity.sendCodeButton.setBackgroundColor(this.activity.getResources().getColor(R.color.gray));

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
