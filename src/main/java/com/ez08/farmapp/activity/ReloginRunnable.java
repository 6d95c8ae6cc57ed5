/*
 * Broadcasts an intent with the action "relogin" from the user-info screen, then finishes that
 * screen, in that order.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;

class ReloginRunnable implements Runnable {

    final UserInfoActivity activity;

    ReloginRunnable(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent loginSuccess = new Intent();
        loginSuccess.setAction("relogin");
        activity.sendBroadcast(loginSuccess);
        activity.finish();
    }
}
