/*
 * Receives location fixes and stores the longitude, the latitude and a value parsed from the
 * address string in FarmApp's static fields. It then draws the fix on the activity's map, using
 * the fix's radius as accuracy.
 */
package com.ez08.farmapp.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.location.AddressParser;

public class MapLocationListener implements BDLocationListener {
    final AddressMapActivity activity;

    public MapLocationListener(AddressMapActivity addressMapActivity) {
        this.activity = addressMapActivity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // With no fix or no map view the call returns early, so the static fields keep their
        // previous values.
        if (location == null || activity.mapView == null) {
            return;
        }
        FarmApp.longitude = location.getLongitude();
        FarmApp.latitude = location.getLatitude();
        FarmApp.deviceId = AddressParser.parse(location.getAddrStr());
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(100.0F).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        activity.baiduMap.setMyLocationData(locData);
    }
}
