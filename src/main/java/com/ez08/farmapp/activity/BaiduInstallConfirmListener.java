package com.ez08.farmapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app market on the Baidu map app so it can be installed.
 */
class BaiduInstallConfirmListener implements DialogInterface.OnClickListener {
    final AddressMapActivity activity;

    BaiduInstallConfirmListener(AddressMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.baidu.BaiduMap")));
    }
}
