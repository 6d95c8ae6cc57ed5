/*
 * Finishes the LoginActivity it holds when a finish_to_main broadcast arrives, the same action
 * that the guide and the other login screens close on.
 */
package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginFinishReceiver extends BroadcastReceiver {
    LoginFinishReceiver(LoginActivity activity){
        this.activity = activity;
    }

    final LoginActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("finish_to_main")) {
            activity.finish();
        }
    }
}
