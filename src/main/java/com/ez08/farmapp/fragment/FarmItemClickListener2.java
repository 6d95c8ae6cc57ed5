package com.ez08.farmapp.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.entity.LocalFarmEntity;

import java.util.List;

class FarmItemClickListener2 implements View.OnClickListener {
        final HomeFragment fragment;
        private final int j;
        private final List<LocalFarmEntity> farmEntities;
        private final LocalFarmEntity farmEntity;

        FarmItemClickListener2(HomeFragment fragment, int j, List<LocalFarmEntity> farmEntities, LocalFarmEntity farmEntity) {
            this.fragment = fragment;
            this.j = j;
            this.farmEntities = farmEntities;
            this.farmEntity = farmEntity;
        }

        @Override
        public void onClick(View v) {
            Log.i("MainActivity", " + " + j);
            fragment.hideMenu();
            FarmApp.pageSize = j;
            FarmApp.userToken = farmEntities.get(FarmApp.pageSize).getId();
            FarmApp.cityName = farmEntities.get(FarmApp.pageSize).getPhone();
            FarmApp.selectedImageIds = farmEntity.getPromise().split(",");
            FarmApp.currentFarm = farmEntities.get(FarmApp.pageSize);
            FarmApp.balance = farmEntities.get(FarmApp.pageSize).getRetailstartprice();

            Intent intent = new Intent("myfarm");
            fragment.getActivity().sendBroadcast(intent);
            FarmApp.isLocationReady = false;

        }
    }
