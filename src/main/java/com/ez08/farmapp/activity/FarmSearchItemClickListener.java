/*
 * On a tap in the search results, takes the LocalFarmEntity at that position and packs its fields
 * into an intent for MyFarmDetailActivity. It copies the id, promises, entity and retail start
 * price into static FarmApp fields, then starts the detail screen.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.entity.LocalFarmEntity;

import java.io.Serializable;

class FarmSearchItemClickListener implements AdapterView.OnItemClickListener {
    final FarmSearchResponseHandler handler;

    FarmSearchItemClickListener(FarmSearchResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(handler.activity, MyFarmDetailActivity.class);
        // Entries in searchResults must be LocalFarmEntity and Serializable. The position indexes
        // searchResults directly.
        intent.putExtra("farm", (Serializable) handler.activity.searchResults.get(position));
        intent.putExtra("farmid",
                ((LocalFarmEntity) handler.activity.searchResults.get(position)).getId());
        // getPromise() must not be null because it is split on commas, so "a,b" becomes ["a",
        // "b"]; the same split is stored in FarmApp.farmPromises below.
        intent.putExtra("promise", ((LocalFarmEntity) handler.activity.searchResults.get(position)).getPromise().split(","));
        intent.putExtra("servicetel", ((LocalFarmEntity) handler.activity.searchResults.get(position)).getPhone());
        intent.putExtra("name", ((LocalFarmEntity) handler.activity.searchResults.get(position)).getName());
        // These static fields are overwritten on each tap, so after a tap they describe the farm
        // just opened until other code changes them.
        FarmApp.currentFarmId = ((LocalFarmEntity) handler.activity.searchResults.get(position)).getId();
        FarmApp.farmPromises = ((LocalFarmEntity) handler.activity.searchResults.get(position)).getPromise().split(",");
        FarmApp.currentFarm = (LocalFarmEntity) handler.activity.searchResults.get(position);
        FarmApp.retailStartPrice = ((LocalFarmEntity) handler.activity.searchResults.get(position)).getRetailstartprice();
        handler.activity.startActivity(intent);
    }
}
