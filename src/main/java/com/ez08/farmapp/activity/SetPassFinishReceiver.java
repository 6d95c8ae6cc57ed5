/*
 * Finishes SetPassActivity when a finish_to_main broadcast arrives. Any other action is ignored,
 * and the action string must match exactly.
 */
package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SetPassFinishReceiver extends BroadcastReceiver {

    private final SetPassActivity activity;

    SetPassFinishReceiver(SetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (action.equals("finish_to_main")) {
            activity.finish();
        }
    }
}
