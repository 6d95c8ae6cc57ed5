package com.ez08.farmapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ez08.farmapp.FarmApp;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen WeChat opens with its pay answer (by the WeChat SDK's convention, wxapi.WXPayEntryActivity
 * in the app's package). It tells the waiting pay screen, found by the FarmApp.payingScreen that the
 * screen set before paying (1 retail, 2 set meal, 3 recharge), and closes. The retail screen reads the
 * code as int "result", the set-meal and recharge screens as String "erroCode".
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String[] RESULT_ACTIONS = {"RetailWXPayResult", "SettingWXPayResult", "RechargeWXPayResult"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID").handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp answer) {
        int screen = FarmApp.payingScreen - 1;
        if (screen >= 0 && screen < RESULT_ACTIONS.length) {
            Intent result = new Intent(RESULT_ACTIONS[screen]);
            result.putExtra("result", answer.errCode);
            result.putExtra("erroCode", String.valueOf(answer.errCode));
            sendBroadcast(result);
        }
    }
}
