/*
 * Handles only request 1003. Success with data saves all reply extras through UserInfoUtil,
 * returns RESULT_OK and finishes. Anything else shows the server's msg or a fallback text and
 * leaves the screen open for another try.
 */
package com.ez08.farmapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ez08.farmapp.util.UserInfoUtil;
import com.ez08.support.net.NetResponseHandler2;

/**
 * Reply to the new nickname (1003): on success the user info is saved and the name goes back to
 * the caller as "realname".
 */
class NameResponseHandler extends NetResponseHandler2 {

    final ResetNameActivity activity;

    NameResponseHandler(ResetNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void receive(int what, boolean success, Intent data) {
        if (what != 1003) {
            return;
        }
        // Success without data is treated as failure.
        if (success && data != null) {
            UserInfoUtil.saveUserInfo(data.getExtras());
            Toast.makeText(activity.getApplicationContext(), "设置成功", Toast.LENGTH_LONG).show();
            Intent result = new Intent();
            result.putExtra("realname", data.getStringExtra("realname"));
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        } else {
            // data may be null here, and a missing msg falls back to the default text.
            String msg = data == null ? null : data.getStringExtra("msg");
            Toast.makeText(activity.getApplicationContext(), msg == null ? "设置失败" : msg, Toast.LENGTH_LONG).show();
        }
    }
}
