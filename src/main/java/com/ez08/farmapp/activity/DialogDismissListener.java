package com.ez08.farmapp.activity;

import android.content.DialogInterface;

import com.ez08.support.net.EzNet;

/**
 * When the wait dialog closes, however it closes, its request is cancelled and the screen takes
 * input again.
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final int requestId;

    final ResetPasswordActivity activity;

    DialogDismissListener(ResetPasswordActivity activity, int requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.busy = false;
        EzNet.cancelRequest(requestId);
    }
}
