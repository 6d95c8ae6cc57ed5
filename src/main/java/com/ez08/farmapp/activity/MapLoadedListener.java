/*
 * Once the map has finished loading, shows the info window for the activity's address without
 * waiting for a tap.
 */
package com.ez08.farmapp.activity;

import com.baidu.mapapi.map.BaiduMap;

class MapLoadedListener implements BaiduMap.OnMapLoadedCallback {
    final AddressMapActivity activity;

    MapLoadedListener(AddressMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        this.activity.showInfoWindow(activity.address);
    }
}
