/*
 * Handles a click on one listed area in the city popup, where each instance carries the area text
 * it was built with.
 */
package com.ez08.farmapp.fragment;

import android.view.View;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.net.NetInterface;

class AreaItemClickListener implements View.OnClickListener {
        final HomeResponseHandler parent;
        /**
         * Area text of the row this listener is attached to. It becomes the city name, the label
         * text, the requested city and the saved city.
         */
        private final String area;

        AreaItemClickListener(HomeResponseHandler parent2, String area2) {
            parent = parent2;
            area = area2;
        }

        @Override
        public void onClick(View v) {
            parent.fragment.cityPopup.dismiss();
            parent.fragment.city.setName(area);
            parent.fragment.locationText.setText(area);
            parent.fragment.isNetworkAvailable();
            // Uses request id 1002, the same as the other city pickers, so the reply is routed
            // like any other city selection.
            NetInterface.getFarmCity(parent.fragment.responseHandler, 1002, area, FarmApp.longitude, FarmApp.latitude, null, 10);
            parent.fragment.saveCity(area);
        }
    }
