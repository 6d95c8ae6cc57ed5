/*
 * Finishes the search activity on any broadcast it receives, without checking the action or any
 * extras.
 */
package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FarmSearchFinishReceiver extends BroadcastReceiver {
    final FarmSearchActivity activity;

    FarmSearchFinishReceiver(FarmSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();

    }
}
