package com.ez08.farmapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app market on the Amap (高德地图) app so it can be installed.
 */
class AmapInstallConfirmListener implements DialogInterface.OnClickListener {
    final AddressMapActivity activity;

    AmapInstallConfirmListener(AddressMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.autonavi.minimap")));
    }
}
