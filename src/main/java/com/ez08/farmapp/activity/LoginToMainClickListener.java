/*
 * Opens LoginToMainActivity from LoginActivity on click without finishing the login screen.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;

class LoginToMainClickListener implements View.OnClickListener {
    LoginToMainClickListener(LoginActivity activity){
        this.activity = activity;
    }

    final LoginActivity activity;

    @Override
    public void onClick(View v) {
        //loginToMain
        Intent	intent = new Intent(activity, LoginToMainActivity.class);
        activity.startActivity(intent);
    }
}
