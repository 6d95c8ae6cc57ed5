/*
 * Cancels login: if the activity was opened with activityId 101, it first sets result code 101
 * with login_result 0, so the caller sees that no login happened, then it finishes.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;

class LoginOrRegistCancelListener implements View.OnClickListener {
    LoginOrRegistCancelListener(LoginOrRegistActivity activity){
        this.activity = activity;
    }

    final LoginOrRegistActivity activity;

    @Override
    public void onClick(View v) {
        if(activity.activityId == 101){
            Intent i= new Intent();
            i.putExtra("login_result",0);
            activity.setResult(101,i);
        }
        activity.finish();
    }
}
