/*
 * Click handler for one farm in the home menu. It hides the menu and makes that farm current by
 * writing its index, id, phone, promises, entity and retail start price into FarmApp's static
 * fields. It then sends the "myfarm" broadcast and clears FarmApp.isLocationReady.
 */
package com.ez08.farmapp.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.entity.LocalFarmEntity;

import java.util.List;

class HomeFarmMenuClickListener implements View.OnClickListener {
        final HomeFragment fragment;
        private final int farmIndex;
        private final List<LocalFarmEntity> farmEntities;
        private final LocalFarmEntity farmEntity;

        HomeFarmMenuClickListener(HomeFragment fragment, int farmIndex, List<LocalFarmEntity> farmEntities, LocalFarmEntity farmEntity) {
            this.fragment = fragment;
            this.farmIndex = farmIndex;
            this.farmEntities = farmEntities;
            this.farmEntity = farmEntity;
        }

        @Override
        public void onClick(View v) {
            Log.i("MainActivity", " + " + farmIndex);
            fragment.hideMenu();
            // The index is written first because the following lines read the entry back through
            // FarmApp.currentFarmIndex. farmIndex must be valid for farmEntities, or get throws
            // IndexOutOfBoundsException.
            FarmApp.currentFarmIndex = farmIndex;
            FarmApp.currentFarmId = farmEntities.get(FarmApp.currentFarmIndex).getId();
            FarmApp.farmPhone = farmEntities.get(FarmApp.currentFarmIndex).getPhone();
            // The promises come from farmEntity rather than from the list entry. For example,
            // "fresh,organic" becomes two entries.
            FarmApp.farmPromises = farmEntity.getPromise().split(",");
            FarmApp.currentFarm = farmEntities.get(FarmApp.currentFarmIndex);
            FarmApp.retailStartPrice = farmEntities.get(FarmApp.currentFarmIndex).getRetailstartprice();

            Intent intent = new Intent("myfarm");
            fragment.getActivity().sendBroadcast(intent);
            FarmApp.isLocationReady = false;

        }
    }
