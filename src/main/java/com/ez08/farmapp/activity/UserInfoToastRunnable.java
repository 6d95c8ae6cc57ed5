/*
 * When run, shows a long toast with the given message, using the user-info activity's application
 * context.
 */
package com.ez08.farmapp.activity;

import android.widget.Toast;

class UserInfoToastRunnable implements Runnable {

    final UserInfoActivity activity;
    private final String message;

    UserInfoToastRunnable(UserInfoActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
}
