/*
 * Reacts to the message from InitUpdateThread by completing the init task and initializing the
 * login session. It then posts StartNavigationRunnable 10 ms later.
 */
package com.ez08.farmapp.activity;

import android.os.Handler;
import android.os.Message;

import com.ez08.farmapp.storage.LoginSession;

class StartInitHandler extends Handler {
    final StartActivity activity;

    StartInitHandler(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        activity.initTask.complete();
        LoginSession.init();

        Handler handler = new Handler();
        handler.postDelayed(new StartNavigationRunnable(this), 10);
    }
}
