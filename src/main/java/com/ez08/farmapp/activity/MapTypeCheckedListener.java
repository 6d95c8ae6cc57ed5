package com.ez08.farmapp.activity;

import android.widget.RadioGroup;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;

class MapTypeCheckedListener
        implements RadioGroup.OnCheckedChangeListener {
    final AddressMapActivity activity;

    MapTypeCheckedListener(AddressMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The first radio id clears the custom marker and passes null. The second sets one from a
        // drawable. markerIcon is kept on the activity so later mode changes reuse it.
        if (checkedId == 2131361848) {
            this.activity.markerIcon = null;
            activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(activity.locationMode, true, null));
        }

        if (checkedId == 2131361849) {
            activity.markerIcon = BitmapDescriptorFactory.fromResource(2130837549);
            activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(activity.locationMode, true, activity.markerIcon));
        }
    }
}
