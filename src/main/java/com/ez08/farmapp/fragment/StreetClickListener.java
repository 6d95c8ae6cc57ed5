/*
 * Follows the same flow as the other recent-city listeners, but for recentCity3. It closes the
 * popup, sets the city bean name and the location label, then requests that city's farms with
 * request id 1002 and FarmApp's coordinates.
 */
package com.ez08.farmapp.fragment;

import android.view.View;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.net.NetInterface;

class StreetClickListener implements View.OnClickListener {
        final HomeFragment fragment;

        StreetClickListener(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.cityPopup.dismiss();
            fragment.city.setName(fragment.recentCity3);
            fragment.locationText.setText(fragment.recentCity3);
            fragment.isNetworkAvailable();
            NetInterface.getFarmCity(fragment.responseHandler, 1002, fragment.recentCity3, FarmApp.longitude, FarmApp.latitude, null, 10);
        }
    }
