/*
 * Delayed step after a successful login when no result is expected: it opens MainActivity and
 * finishes the login screen, so pressing back does not return to it.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;

class LoginOrRegistMainRunnable implements Runnable {
    LoginOrRegistMainRunnable(LoginOrRegistResponseHandler handler){
        this.handler = handler;
    }

    final LoginOrRegistResponseHandler handler;

    @Override
    public void run() {
        Intent i = new Intent(handler.activity, MainActivity.class);
        handler.activity.startActivity(i);
        handler.activity.finish();
    }
}
