/*
 * Cancels a pending network request through EzNet when the dialog this listener is attached to is
 * dismissed, using the request id supplied at construction.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;

import com.ez08.support.net.EzNet;

class CancelRequestOnDismissListener implements DialogInterface.OnDismissListener {
    private final int requestId;

    final SetPassActivity activity;

    CancelRequestOnDismissListener(SetPassActivity activity, int requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        EzNet.cancelRequest(requestId);
    }
}
