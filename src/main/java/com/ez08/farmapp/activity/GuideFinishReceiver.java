/*
 * Finishes the GuideActivity it holds when a broadcast with the action finish_to_main arrives;
 * broadcasts with any other action are ignored.
 */
package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GuideFinishReceiver extends BroadcastReceiver {
    GuideFinishReceiver(GuideActivity activity){
        this.activity = activity;
    }

    final GuideActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {

        if(intent.getAction().equals("finish_to_main")) {
            activity.finish();
        }
    }
}
