/*
 * Turns replies to ResetPasswordActivity's requests into toasts. Any open progress dialog is
 * closed first for every reply, and then the reply code picks the password result or the SMS-code
 * result. When the server sends a msg, it replaces the default failure text.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.widget.Toast;

import com.ez08.support.net.NetResponseHandler2;

/**
 * Replies for the new password (100) and for sending the SMS code (101).
 */
class PasswordResponseHandler extends NetResponseHandler2 {

    final ResetPasswordActivity activity;

    PasswordResponseHandler(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void receive(int what, boolean success, Intent intent) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        // msg is read null-safely, so both cases fall back to their default when the reply or its
        // msg is missing.
        String msg = intent == null ? null : intent.getStringExtra("msg");
        switch (what) {
        case 100:
            if (success) {
                Toast.makeText(activity.getApplicationContext(), "密码设置成功", Toast.LENGTH_LONG).show();
                // Only a successful password change closes the screen.
                activity.finish();
            } else {
                Toast.makeText(activity.getApplicationContext(), msg == null ? "密码设置失败" : msg,
                        Toast.LENGTH_LONG).show();
            }
            break;
        case 101:
            Toast.makeText(activity.getApplicationContext(),
                    success ? "验证码已发送" : (msg == null ? "验证码发送失败" : msg), Toast.LENGTH_LONG).show();
            break;
        }
    }
}
