package com.ez08.farmapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer with the service number of the failed recharge filled in.
 */
class RechargeResultCallListener implements DialogInterface.OnClickListener {
    final RechargeResultActivity activity;

    RechargeResultCallListener(RechargeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phoneNumber)));
    }
}
