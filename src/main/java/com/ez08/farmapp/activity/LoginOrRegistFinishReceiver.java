/*
 * Closes the LoginOrRegistActivity it holds when a finish_to_main broadcast arrives and ignores
 * broadcasts with any other action.
 */
package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginOrRegistFinishReceiver extends BroadcastReceiver {
    LoginOrRegistFinishReceiver(LoginOrRegistActivity activity){
        this.activity = activity;
    }

    final LoginOrRegistActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("finish_to_main")) {
            this.activity.finish();
        }
    }
}
