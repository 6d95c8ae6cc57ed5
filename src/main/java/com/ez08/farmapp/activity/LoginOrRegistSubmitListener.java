/*
 * Submit button handler that passes the whole login attempt to the activity's attemptLogin method.
 */
package com.ez08.farmapp.activity;

import android.view.View;

class LoginOrRegistSubmitListener implements View.OnClickListener {
    LoginOrRegistSubmitListener(LoginOrRegistActivity activity){
        this.activity = activity;
    }

    final LoginOrRegistActivity activity;

    @Override
    public void onClick(View v) {
        activity.attemptLogin();
    }
}
