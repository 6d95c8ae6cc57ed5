package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ez08.farmapp.FarmApp;

/**
 * WeChat's answer for a set-meal order ("SettingWXPayResult", String "erroCode"): "0" opens the
 * success result, anything else the failure result with the service number.
 */
class SettingWxPayResultReceiver extends BroadcastReceiver {

    final RechargeOrderActivity activity;

    SettingWxPayResultReceiver(RechargeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        FarmApp.payingScreen = -1;
        activity.payButton.setClickable(true);
        activity.loadingDialog.dismiss();
        Intent result = new Intent(activity, RechargeOrderResultActivity.class);
        if ("0".equals(intent.getStringExtra("erroCode"))) {
            result.putExtra("type", 0);
        } else {
            result.putExtra("type", 2);
            result.putExtra("phone", activity.phoneNumber);
        }
        activity.startActivity(result);
    }
}
