/*
 * Retry handler for locating. When the network is up it requests the ad gallery (1001) and the
 * area info (1000), then hides the network-error layout; when offline it does nothing.
 */
package com.ez08.farmapp.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.net.NetInterface;

class LocateClickListener implements View.OnClickListener {
        final HomeFragment fragment;

        LocateClickListener(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            if(fragment.isNetworkAvailable()) {
                NetInterface.getAd(fragment.responseHandler, 1001);

                // Real coordinates are used only when a device id is known and neither coordinate
                // is exactly 0, so a zero longitude or latitude counts as unknown.
                if (!TextUtils.isEmpty(FarmApp.deviceId) && FarmApp.longitude != 0
                        && FarmApp.latitude != 0) {
                    NetInterface.getAreaInfo(fragment.responseHandler, 1000,
                            FarmApp.longitude, FarmApp.latitude, FarmApp.deviceId);
                } else {
                    // no position known yet: fall back to fixed default coordinates
                    NetInterface.getAreaInfo(fragment.responseHandler, 1000,
                            116.49267, 40.012113, "");
                }
                // The error layout is hidden as soon as the requests are sent, before any reply
                // arrives.
                fragment.networkErrorLayout.setVisibility(View.GONE);
            }
        }
    }
