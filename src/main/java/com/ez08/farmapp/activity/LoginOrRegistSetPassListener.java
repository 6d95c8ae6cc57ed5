/*
 * Opens SetPassActivity without the activation extra and leaves the login screen open beneath it.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;

class LoginOrRegistSetPassListener implements View.OnClickListener {
    LoginOrRegistSetPassListener(LoginOrRegistActivity activity){
        this.activity = activity;
    }

    final LoginOrRegistActivity activity;

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, SetPassActivity.class);
        activity.startActivity(intent);
    }
}
