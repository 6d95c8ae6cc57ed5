/*
 * When run, shows a long toast with the given message on the activation screen, using the
 * application context.
 */
package com.ez08.farmapp.activity;

import android.widget.Toast;

class ActivationToastRunnable implements Runnable {

    final ActivationActivity activity;
    private final String message;

    ActivationToastRunnable(ActivationActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(
                activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
}
