/*
 * Dialog button handler that dials the service number of the farm held by the owning listener's
 * footer. It reaches the context and the farm through listener.footer when clicked, so it uses
 * whatever farm the footer holds at that moment. which is ignored, so every button wired to it
 * dials, and ACTION_DIAL only fills in the number without placing the call.
 */
package com.ez08.farmapp.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer with the farm's service number filled in.
 */
class CallConfirmListener implements DialogInterface.OnClickListener {
    final CallPhoneClickListener listener;

    CallConfirmListener(CallPhoneClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.footer.context.startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + listener.footer.farm.getServicetel())));
    }
}
