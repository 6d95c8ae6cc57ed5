/*
 * Picks the first screen after startup: the guide on first launch, otherwise the main screen, or
 * the message screen when the launching intent had a non-zero messageId. It then finishes the
 * start activity.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;

import com.ez08.farmapp.storage.UserSession;

class StartNavigationRunnable implements Runnable {
    final StartInitHandler handler;

    StartNavigationRunnable(StartInitHandler startInitHandler) {
        this.handler = startInitHandler;
    }

    @Override
    public void run() {
        if (UserSession.hasLaunchedBefore()) {
            // A missing messageId reads as 0, and any non-zero value is passed on as 1.
            if (handler.activity.getIntent().getIntExtra("messageId", 0) == 0) {
                Intent intent = new Intent(handler.activity.context, MainActivity.class);
                handler.activity.startActivity(intent);
            } else {
                Intent intent = new Intent(handler.activity.context, MessageActivity.class);
                intent.putExtra("messageId", 1);
                handler.activity.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(handler.activity.context, GuideActivity.class);
            handler.activity.startActivity(intent);
        }

        handler.activity.finish();
    }
}
