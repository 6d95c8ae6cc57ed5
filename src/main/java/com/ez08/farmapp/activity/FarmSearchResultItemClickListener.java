/*
 * Opens MyFarmDetailActivity for the tapped search result and passes the farm, its id, its
 * promises, its phone and its name as extras. It also copies the farm, its id, its promises and
 * its retail start price into static fields on FarmApp. These fields are assigned before
 * startActivity is called, so they already hold the tapped farm when the detail screen is
 * launched.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.entity.LocalFarmEntity;

import java.io.Serializable;

class FarmSearchResultItemClickListener implements AdapterView.OnItemClickListener {
    FarmSearchResultItemClickListener(FarmSearchResultActivity activity){
        this.activity = activity;
    }

    final FarmSearchResultActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(activity, MyFarmDetailActivity.class);
        intent.putExtra("farm", (Serializable) activity.farms.get(position));
        intent.putExtra("farmid", ((LocalFarmEntity)activity.farms.get(position)).getId());
        // The promise list and phone number come from the tapped entry.
        intent.putExtra("promise", ((LocalFarmEntity)activity.farms.get(position)).getPromise().split(","));
        intent.putExtra("servicetel", ((LocalFarmEntity)activity.farms.get(position)).getPhone());
        intent.putExtra("name", ((LocalFarmEntity)activity.farms.get(position)).getName());
        FarmApp.currentFarmId = ((LocalFarmEntity)activity.farms.get(position)).getId();
        // Splitting on commas turns a promise string "a,b" into {"a","b"}; an empty string gives
        // an array with one empty element.
        FarmApp.farmPromises = ((LocalFarmEntity)activity.farms.get(position)).getPromise().split(",");
        FarmApp.currentFarm = (LocalFarmEntity)activity.farms.get(position);
        FarmApp.retailStartPrice = ((LocalFarmEntity)activity.farms.get(position)).getRetailstartprice();
        activity.startActivity(intent);
    }
}
