/*
 * Holds the uploaded image's URL text from the upload thread and, when run, passes it to the
 * activation activity's submitImageId.
 */
package com.ez08.farmapp.activity;

class ActivationImagePostRunnable implements Runnable {

    private final String text;
    final ActivationImageUploadThread uploadThread;

    ActivationImagePostRunnable(ActivationImageUploadThread uploadThread, String text) {
        this.uploadThread = uploadThread;
        this.text = text;
    }

    @Override
    public void run() {
        uploadThread.activity.submitImageId(text);
    }
}
