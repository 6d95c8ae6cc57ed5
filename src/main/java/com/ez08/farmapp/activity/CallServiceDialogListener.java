/*
 * Dialog button handler that opens the phone dialer with a fixed tel: number, started through the
 * activity field of the AboutFarmCallListener it wraps.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallServiceDialogListener implements DialogInterface.OnClickListener {
    CallServiceDialogListener(AboutFarmCallListener activity){
        this.activity = activity;
    }

    final AboutFarmCallListener activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 跳转到拨号界面，同时传递电话号码
        Intent dialIntent = new Intent(
                "android.intent.action.DIAL", Uri
                .parse("tel:01234567890"));
        // ACTION_DIAL only fills in the number; the user still has to place the call.
        activity.activity.startActivity(dialIntent);
    }
}
