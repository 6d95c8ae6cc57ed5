/*
 * Validates the registration form when clicked, then either sends the user info or activates with
 * the stored activation info. The three trimmed inputs are first written to the activity's
 * nickname, password and confirmText fields, so the activity's checks and later calls all see the
 * same values.
 */
package com.ez08.farmapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.analytics.event.EventTracker;
import com.ez08.farmapp.net.NetInterface;

class RegisterClickListener implements View.OnClickListener {
    private final EditText confirmField;
    private final EditText nicknameField;
    private final EditText passwordField;

    final ActivationActivity activity;

    RegisterClickListener(ActivationActivity activity, EditText nicknameField, EditText passwordField,
            EditText confirmField) {
        this.activity = activity;
        this.nicknameField = nicknameField;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
    }

    @Override
    public void onClick(View v) {

        activity.nickname = nicknameField.getText().toString().trim();
        activity.password = passwordField.getText().toString().trim();
        activity.confirmText = confirmField.getText().toString().trim();

        // An empty nickname, a bad first character or a bad length all produce the same toast;
        // character-set errors are reported only once these pass. Duration 1 is Toast.LENGTH_LONG.
        if (TextUtils.isEmpty(activity.nickname) || !activity.isNicknameStartValid(activity.nickname)
                || !activity.isNicknameLengthValid(activity.nickname)) {
            Toast.makeText(activity.getApplicationContext(), "昵称以中文或字母开头,限4-16个字符,一个汉字为两个字符.",
                    1).show();
            return;
        } else if (!activity.isNicknameCharsValid(activity.nickname)) {
            Toast.makeText(activity.getApplicationContext(), "昵称只能使用中文、字母、下划线、数字.", 1).show();
            return;
        }
        // Length is counted after trimming: "abc12" (5) fails and "abc123" (6) passes. confirmText
        // isn't checked here and is passed through unchanged.
        if (TextUtils.isEmpty(activity.password) || activity.password.length() < 6 || activity.password.length() > 32) {
            Toast.makeText(activity.getApplicationContext(), "密码长度至少6个字符，最多32个字符", 1).show();
            return;
        }

        if (activity.activationInfo == null) {
            if (activity.checkNetwork()) {
                NetInterface.setUserInfo(activity.handler, 1000, activity.nickname, activity.password,
                        null, activity.confirmText);
            }
        } else {
            activity.activate(activity.activationInfo);
        }
        // These two calls run after either branch, including when checkNetwork fails and nothing
        // is sent.
        EventTracker.onEvent(activity, "regist", "regist");
        activity.afterRegister();
    }
}
