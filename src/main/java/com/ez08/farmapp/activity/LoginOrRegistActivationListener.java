/*
 * Opens SetPassActivity with the boolean extra activation set to true, the only difference from
 * the plain set-password link on the same screen.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;

class LoginOrRegistActivationListener implements View.OnClickListener {
    LoginOrRegistActivationListener(LoginOrRegistActivity activity){
        this.activity = activity;
    }

    final LoginOrRegistActivity activity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SetPassActivity.class);
        intent.putExtra("activation", true);
        activity.startActivity(intent);
    }
}
