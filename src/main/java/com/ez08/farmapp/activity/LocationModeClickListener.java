/*
 * Cycles the map's my-location mode on each click, from NORMAL to FOLLOWING to COMPASS and back to
 * NORMAL. Each step writes the new mode into the activity's shared locationMode field, relabels
 * the button with that mode's name and pushes a fresh configuration with direction enabled and the
 * activity's current markerIcon, so an icon chosen earlier is kept.
 */
package com.ez08.farmapp.activity;

import android.view.View;

import com.baidu.mapapi.map.MyLocationConfiguration;

class LocationModeClickListener implements View.OnClickListener {
    final AddressMapActivity activity;

    LocationModeClickListener(AddressMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any other mode falls to default and leaves the mode, the label and the map untouched.
        switch (activity.locationMode) {
            case NORMAL:
                activity.mapTypeButton.setText("跟随");
                activity.locationMode = MyLocationConfiguration.LocationMode.FOLLOWING;
                activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(activity.locationMode, true, activity.markerIcon));
                break;
            case FOLLOWING:
                activity.mapTypeButton.setText("罗盘");
                activity.locationMode = MyLocationConfiguration.LocationMode.COMPASS;
                activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(activity.locationMode, true, activity.markerIcon));
                break;
            case COMPASS:
                activity.mapTypeButton.setText("普通");
                activity.locationMode = MyLocationConfiguration.LocationMode.NORMAL;
                activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(activity.locationMode, true, activity.markerIcon));
                break;
            default:
                break;
        }
    }
}
