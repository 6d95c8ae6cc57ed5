/*
 * Loads the set meal's page in a WebView with JavaScript on, and WebProgressClient reports the
 * load progress for progressBar. Pressing buy starts the purchase check. farmId and phone are
 * taken from the starting intent and kept as fields. The finish receiver is registered in onCreate
 * and unregistered in onDestroy, so it is active only while the screen exists.
 */
package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.SetMealEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.NetResponseHandler2;

/**
 * One set meal ("setmeal" extra) as a web page with a buy button. Buying checks the user first
 * (1001, then the farm membership 1000, see SetMealResponseHandler); "phone" and "farmid" go on
 * to the order screen. Closes once the order is done ("recharge_order_finish").
 */
public class SetMealDetailActivity extends BaseActivity implements View.OnClickListener {
    SetMealEntity setMeal;
    String farmId;
    String phone;
    ProgressBar progressBar;
    NetResponseHandler2 responseHandler = new SetMealResponseHandler(this);
    private BroadcastReceiver finishReceiver = new FinishReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_meal_detail);
        Intent intent = getIntent();
        // setMeal must be present, because its name, price and url are read just below without a
        // null check.
        setMeal = (SetMealEntity) intent.getSerializableExtra("setmeal");
        farmId = intent.getStringExtra("farmid");
        phone = intent.getStringExtra("phone");

        ((TextView) findViewById(R.id.set_meal_detail_title)).setText(setMeal.getName());
        ((TextView) findViewById(R.id.set_meal_detail_price)).setText("¥" + setMeal.getMoney());
        findViewById(R.id.set_meal_detail_back).setOnClickListener(this);
        findViewById(R.id.set_meal_detail_buy).setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.set_meal_detail_progress);
        WebView webView = (WebView) findViewById(R.id.set_meal_detail_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than an external
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebProgressClient(this));
        webView.loadUrl(setMeal.getUrl());

        // This registration is paired with the unregister call in onDestroy, and the two must stay
        // matched.
        registerReceiver(finishReceiver, new IntentFilter("recharge_order_finish"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.set_meal_detail_back:
            finish();
            break;
        case R.id.set_meal_detail_buy:
            // The identity check is sent only when checkNetwork passes, and its reply as 1001
            // continues the purchase.
            if (checkNetwork()) {
                NetInterface.judgeRetailUserIdentity(responseHandler, 1001);
            }
            break;
        }
    }
}
