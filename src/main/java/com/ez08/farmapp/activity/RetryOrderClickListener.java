/*
 * Positive-button handler of the payment timeout dialog. It opens MyFarmDetailActivity with
 * fragmentId 1, copying farm, farm id, promises and user name from FarmApp's static fields, then
 * finishes the payment activity reached through the countdown task.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.ez08.farmapp.FarmApp;

class RetryOrderClickListener implements DialogInterface.OnClickListener {

    final CountdownTask task;
    
    RetryOrderClickListener(CountdownTask task) {
        this.task = task;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(task.activity, MyFarmDetailActivity.class);
        intent.putExtra("farm", FarmApp.currentFarm);
        intent.putExtra("farmid", FarmApp.currentFarmId);
        intent.putExtra("promise", FarmApp.farmPromises);
        intent.putExtra("fragmentId", 1);
        intent.putExtra("name", FarmApp.userName);
        task.activity.startActivity(intent);
        task.activity.finish();
    }
    
}
