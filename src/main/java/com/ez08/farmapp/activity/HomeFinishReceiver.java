/*
 * Closes the HomeActivity it holds whenever any broadcast it is registered for arrives, since
 * onReceive never checks the action.
 */
package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeFinishReceiver extends BroadcastReceiver {
    HomeFinishReceiver(HomeActivity activity){
        this.activity = activity;
    }

    final HomeActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
