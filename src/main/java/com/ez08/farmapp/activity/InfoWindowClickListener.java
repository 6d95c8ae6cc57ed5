/*
 * Toggles the map info window on each click of it through the activity's shared mapReady flag:
 * when set, it clears the flag and hides the window, otherwise sets it and shows the window for
 * the stored key.
 */
package com.ez08.farmapp.activity;

import com.baidu.mapapi.map.InfoWindow;

class InfoWindowClickListener
        implements InfoWindow.OnInfoWindowClickListener {
    final AddressMapActivity activity;
    private final String infoKey;

    InfoWindowClickListener(AddressMapActivity activity, String infoKey) {
        this.activity = activity;
        this.infoKey = infoKey;
    }

    @Override
    public void onInfoWindowClick() {
        if (activity.mapReady) {
            activity.mapReady = false;
            activity.baiduMap.hideInfoWindow();
        } else {
            activity.mapReady = true;
            activity.showInfoWindow(this.infoKey);
        }
    }
}
