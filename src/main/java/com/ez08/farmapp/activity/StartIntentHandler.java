/*
 * Starts the Intent carried in the message's obj; anything else there makes the cast throw
 * ClassCastException.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class StartIntentHandler extends Handler{
    final StartActivity activity;

    StartIntentHandler(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void handleMessage(Message message) {
        Intent intent = (Intent) message.obj;
        activity.startActivity(intent);
    }
}
