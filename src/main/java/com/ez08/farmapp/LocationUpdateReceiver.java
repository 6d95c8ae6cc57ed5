/*
 * Copies a Baidu location fix's longitude, latitude and AddressParser's parse of its address into
 * FarmApp statics, then broadcasts "baidu.location" so listeners read the fresh values.
 */
package com.ez08.farmapp;

import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.ez08.farmapp.location.AddressParser;

public class LocationUpdateReceiver implements BDLocationListener {
    final FarmApp app;

    public LocationUpdateReceiver(FarmApp farmApp) {
        this.app = farmApp;
    }
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        FarmApp.longitude = bdLocation.getLongitude();
        FarmApp.latitude = bdLocation.getLatitude();
        FarmApp.deviceId  = AddressParser.parse(bdLocation.getAddrStr());
        // Stops updates after one fix; another needs the client started again.
        app.locationClient.stop();
        Intent intent = new Intent("baidu.location");
        app.sendBroadcast(intent);
    }
}
