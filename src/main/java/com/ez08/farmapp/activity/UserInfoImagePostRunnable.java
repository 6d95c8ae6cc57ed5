/*
 * Holds the uploaded avatar's URL text and, when run, passes it to the user-info activity's
 * submitAvatarId.
 */
package com.ez08.farmapp.activity;

class UserInfoImagePostRunnable implements Runnable {

    private final String text;
    final UserInfoImageUploadThread uploadThread;

    UserInfoImagePostRunnable(UserInfoImageUploadThread uploadThread, String text) {
        this.uploadThread = uploadThread;
        this.text = text;
    }

    @Override
    public void run() {
        uploadThread.activity.submitAvatarId(text);
    }
}
