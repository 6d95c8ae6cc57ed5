package com.ez08.farmapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ez08.farmapp.FarmApp;

/**
 * The screen WeChat opens with its pay answer (by the WeChat SDK's convention, wxapi.WXPayEntryActivity
 * in the app's package). It tells the waiting pay screen, found by the FarmApp.payingScreen that the
 * screen set before paying (1 retail, 2 set meal, 3 recharge), and closes. The retail screen reads the
 * code as int "result", the set-meal and recharge screens as String "erroCode".
 */
public class WXPayEntryActivity extends Activity implements com.d.a.b.g.b {

    private static final String[] RESULT_ACTIONS = {"RetailWXPayResult", "SettingWXPayResult", "RechargeWXPayResult"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.d.a.b.g.c.a(this, "YOUR_WX_APP_ID").a(getIntent(), this);
        finish();
    }

    @Override
    public void a(com.d.a.b.f.b answer) {
        int screen = FarmApp.payingScreen - 1;
        if (screen >= 0 && screen < RESULT_ACTIONS.length) {
            Intent result = new Intent(RESULT_ACTIONS[screen]);
            result.putExtra("result", answer.a);
            result.putExtra("erroCode", String.valueOf(answer.a));
            sendBroadcast(result);
        }
    }
}
