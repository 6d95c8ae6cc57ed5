/*
 * Handles a payment outcome broadcast by its erroCode string extra, and resets
 * FarmApp.payingScreen to -1 first on every delivery.
 */
package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;

class PayResultReceiver extends BroadcastReceiver {

    final RetailPayOrderActivity activity;

    PayResultReceiver(RetailPayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        FarmApp.payingScreen = -1;

        final String erroCode = intent.getStringExtra("erroCode");

        // Null or empty and "-1" both give the failure toast and "-2" the cancel toast, and the
        // screen stays open; only "0" moves to the order detail screen, and any other value does
        // nothing beyond the reset.
        if (erroCode == null || erroCode.equals("")) {
            Toast.makeText(activity, "支付失败，请重试", Toast.LENGTH_SHORT).show();
        } else if (erroCode.equals("-2")) {
            Toast.makeText(activity, "取消支付", Toast.LENGTH_SHORT).show();
        } else if (erroCode.equals("-1")) {
            Toast.makeText(activity, "支付失败，请重试", Toast.LENGTH_SHORT).show();
        } else if (erroCode.equals("0")) {
            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
            Intent intent2 = new Intent(activity, RetailOrderDetailActivity.class);
            intent2.putExtra("retailorderid", activity.retailOrderId);
            intent2.putExtra("comein_style", activity.comeInStyle);
            activity.startActivity(intent2);
            activity.finish();
        }

    }

}
