/*
 * Validates the password form of ResetPasswordActivity, then sends the new password as a platform
 * intent through the activity; each failed check shows a toast and returns without sending.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Checks the new password (6 to 32 characters, typed twice alike, plus the SMS code when that
 * field is shown) and sends it; the reply comes as 100.
 */
class SubmitClickListener implements View.OnClickListener {

    final ResetPasswordActivity activity;

    SubmitClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ignores taps while the request sent at the end of this method is still outstanding.
        if (activity.busy) {
            return;
        }
        String password = activity.firstInput.getText().toString().trim();
        String again = activity.passwordInput.getText().toString().trim();
        // Lengths are counted after trimming, so "  abc123  " passes as 6 characters.
        if (password.length() < 6 || password.length() > 32) {
            Toast.makeText(activity.getApplicationContext(), "密码长度至少6个字符，最多32个字符", Toast.LENGTH_LONG).show();
            return;
        }
        if (!password.equals(again)) {
            Toast.makeText(activity.getApplicationContext(), "两次输入的密码不一致", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent("ez08.platform.user.config.setusernewpassword");
        intent.putExtra("pwd", password);
        // Only type 1 requires the code and adds it as vcode.
        if (activity.type == 1) {
            String code = activity.extraInput.getText().toString().trim();
            if (code.length() == 0) {
                Toast.makeText(activity.getApplicationContext(), "请输入验证码", Toast.LENGTH_LONG).show();
                return;
            }
            intent.putExtra("vcode", code);
        }
        if (!activity.checkNetwork()) {
            return;
        }
        // busy is set only after every check and the network test pass, so a failed check leaves
        // the button usable.
        activity.busy = true;
        activity.showLoadingDialog(activity.sendRequest(intent, activity.responseHandler, 100, 2, 0));
    }
}
