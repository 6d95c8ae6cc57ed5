/*
 * Handles SettingDispatcheActivity's network replies by reply code. Code 1000 logs the msg extra
 * together with the success flag and clears isRequesting. Code 2000 reads the info value from the
 * intent and, when it is present, maps its message to setMealEntity through MySetMealMapper. Other
 * codes are ignored.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.util.Log;

import com.ez08.farmapp.mapper.MySetMealMapper;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

class DispatchResponseHandler extends NetResponseHandler2 {

    final SettingDispatcheActivity activity;

    DispatchResponseHandler(SettingDispatcheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void receive(int what, boolean succeed, Intent intent) {

        switch (what) {
            case 1000: {
                String error = intent.getStringExtra("msg");
                Log.e("arg2", error + succeed);
                activity.isRequesting = false;
            }
            break;
            case 2000: {

                // A null intent or a missing info value leaves setMealEntity unchanged.
                if (intent != null) {
                    EzValue val = IntentTools.safeGetEzValueFromIntent(intent,
                            "info");
                    if (val != null) {
                        EzMessage message = val.getMessage();
                        MySetMealMapper mapper = new MySetMealMapper();
                        activity.setMealEntity = mapper.fromMessage(message);
                    }
                }
            }
            break;
        }
    }
}
