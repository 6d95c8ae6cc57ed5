/*
 * Handles the two replies of the set-meal purchase flow for SetMealDetailActivity. Reply 1001
 * reports the user's identity type, and type 0 starts a membership check tagged 1000; reply 1000
 * then either refuses the purchase or opens the recharge screen.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.analytics.event.EventTracker;
import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.NetResponseHandler2;

class SetMealResponseHandler extends NetResponseHandler2 {

    final SetMealDetailActivity activity;
    
    SetMealResponseHandler(SetMealDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void receive(int what, boolean success, Intent intent) {
        switch (what) {
        case 1000:
            if (intent != null) {
                Log.i("SetMealDetailActivity", "WHAT_USER_VIP" + " , errorcode = " + 
                                intent.getIntExtra("errcode", 0) + " , msg = " + intent.getStringExtra("prompt"));
                // Here success means the user is already a member of this farm, so the purchase is
                // refused with a toast; failure is the path that goes on to recharge with the
                // meal, farm id and phone.
                if (success) {
                    Toast.makeText(activity, "您已是该农场会员，无法再次订购农场套餐", Toast.LENGTH_SHORT).show();
                } else {
                    EventTracker.onEvent(activity, "charge", "charge");
                    Intent intent2 = new Intent(activity, RechargeOrderActivity.class);

                    intent2.putExtra("setmeal", activity.setMeal);
                    intent2.putExtra("farmid", activity.farmId);
                    intent2.putExtra("phone", activity.phone);
                    activity.startActivity(intent2);
                }
            }
            break;

        case 1001:
            if (intent == null) {
                break;
            }
            // A missing errcode reads as 0; negative codes end the branch with no feedback.
            int errcode = intent.getIntExtra("errcode", 0);
            Log.i("SetMealDetailActivity", "WHAT_USER_INDETITY" + " , errorcode = " + errcode + " , msg = " + intent.getStringExtra("msg"));
            if (errcode >= 0) {
                if (intent != null) {
                    // Type defaults to -1, so a missing type gets the error toast; type 1 opens
                    // login with request code 101, whose result comes back through the activity's
                    // onActivityResult.
                    int type = intent.getIntExtra("type", -1);
                    Log.i("SetMealDetailActivity", "type = " + type);
                    if (type == 0) {
                        NetInterface.judgeFarmUserIdentity(activity.responseHandler, 1000, FarmApp.currentFarmId);
                    } else if (type == 1) {
                        Intent intent2 = new Intent(activity, LoginOrRegistActivity.class);
                        intent2.putExtra("activity_id", 101);
                        activity.startActivityForResult(intent2, 101);
                    } else {
                        Toast.makeText(activity, "系统出错，请重新登陆", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;
        }
    }

}
