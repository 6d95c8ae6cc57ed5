/*
 * Asks the auth service to send an SMS code to the logged-in user's phone. The busy flag blocks
 * further clicks while a request is pending. The request id returned by sendRequest is given to
 * the loading dialog.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;

import com.ez08.farmapp.storage.UserSession;

/**
 * Sends an SMS code to the user's mobile for changing the password; the reply comes as 101.
 */
class SendCodeClickListener implements View.OnClickListener {

    final ResetPasswordActivity activity;

    SendCodeClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.busy || !activity.checkNetwork()) {
            return;
        }
        Intent intent = new Intent("ez08.auth.ver2.checkmobile.q");
        intent.putExtra("mobile", UserSession.getPhone());
        // "=" is the same operate value that SetPassSendCodeClickListener sends for password
        // recovery.
        intent.putExtra("operate", "=");
        activity.busy = true;
        activity.showLoadingDialog(activity.sendRequest(intent, activity.responseHandler, 101, 2, 0));
    }
}
