/*
 * Selects the second recent city when clicked. It dismisses the popup, updates the city bean and
 * the label to recentCity2, and requests that city's farms with request id 1002 and the current
 * coordinates.
 */
package com.ez08.farmapp.fragment;

import android.view.View;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.net.NetInterface;

class DistrictClickListener implements View.OnClickListener {
        final HomeFragment fragment;

        DistrictClickListener(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.cityPopup.dismiss();
            fragment.city.setName(fragment.recentCity2);
            fragment.locationText.setText(fragment.recentCity2);
            fragment.isNetworkAvailable();
            NetInterface.getFarmCity(fragment.responseHandler, 1002, fragment.recentCity2, FarmApp.longitude, FarmApp.latitude, null, 10);
        }
    }
