/*
 * Tapping any marker toggles the info window through the activity's shared mapReady flag: it hides
 * the window when the flag is set, otherwise shows it for the activity's address.
 */
package com.ez08.farmapp.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final AddressMapActivity activity;

    MarkerClickListener(AddressMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (activity.mapReady) {
            activity.mapReady = false;
            activity.baiduMap.hideInfoWindow();
        } else {
            activity.mapReady = true;
            activity.showInfoWindow(activity.address);
        }
        return false;
    }
}
