/*
 * Broadcast receiver that closes the FarmSearchResultActivity it holds on any broadcast it is
 * registered for, without checking the action.
 */
package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FarmSearchResultFinishReceiver extends BroadcastReceiver {
    FarmSearchResultFinishReceiver(FarmSearchResultActivity activity){
        this.activity = activity;
    }

    final FarmSearchResultActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
