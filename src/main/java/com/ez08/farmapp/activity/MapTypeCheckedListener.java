/*
 * Switches the my-location marker between the SDK default, given as a null icon, and the app
 * launcher drawable when the radio selection changes. The choice is stored in the activity's
 * markerIcon so later mode changes reuse it, and the current locationMode is kept.
 */
package com.ez08.farmapp.activity;

import android.widget.RadioGroup;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.ez08.farmapp.R;

class MapTypeCheckedListener
        implements RadioGroup.OnCheckedChangeListener {
    final AddressMapActivity activity;

    MapTypeCheckedListener(AddressMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.defaulticon) {
            this.activity.markerIcon = null;
            activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(activity.locationMode, true, null));
        }

        // These are two separate checks; any other checked id leaves the icon and the map
        // unchanged.
        if (checkedId == R.id.customicon) {
            activity.markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_launcher);
            activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(activity.locationMode, true, activity.markerIcon));
        }
    }
}
