/*
 * Closes SetMealDetailActivity on any broadcast delivered to it and ignores the intent's contents;
 * the filter it is registered with decides which broadcasts do this.
 */
package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {

    final SetMealDetailActivity activity;
    
    FinishReceiver(SetMealDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
    
}
