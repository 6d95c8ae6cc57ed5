/*
 * Handles a click on the popup's current-area row. It shows the fragment's currentCity in the
 * location label, requests farms for that city with request id 1002 and the app's stored
 * coordinates, then closes the city popup.
 */
package com.ez08.farmapp.fragment;

import android.view.View;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.net.NetInterface;

class AreaConfirmClickListener implements View.OnClickListener {
        final HomeResponseHandler parent;

        AreaConfirmClickListener(HomeResponseHandler parent2) {
            parent = parent2;
        }

        @Override
        public void onClick(View v) {
            parent.fragment.locationText.setText(parent.fragment.currentCity);
            NetInterface.getFarmCity(parent.fragment.responseHandler, 1002, parent.fragment.currentCity, FarmApp.longitude, FarmApp.latitude, null, 10);
            parent.fragment.cityPopup.dismiss();
        }
    }
