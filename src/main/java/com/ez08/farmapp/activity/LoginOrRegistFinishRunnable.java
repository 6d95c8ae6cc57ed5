/*
 * Delayed step posted after a successful login when the caller expects a result; it only finishes
 * the activity.
 */
package com.ez08.farmapp.activity;

class LoginOrRegistFinishRunnable implements Runnable {
    LoginOrRegistFinishRunnable(LoginOrRegistResponseHandler handler){
        this.handler = handler;
    }

    final LoginOrRegistResponseHandler handler;

    @Override
    public void run() {
        handler.activity.finish();
    }
}
