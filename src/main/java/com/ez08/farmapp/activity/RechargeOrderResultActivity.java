/*
 * Shows the outcome of a set-meal order. A "type" extra of 0 shows the success panel, and 2 (also
 * the default when the extra is absent) shows the failure panel with a service number from
 * "phone". On success it broadcasts "recharge_order_finish" in onCreate and again on each closing
 * path, and clears FarmApp.isLocationReady. RechargeOrderActivity listens for that broadcast.
 * Other type values leave both panels as the layout defines them.
 */
package com.ez08.farmapp.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;

public class RechargeOrderResultActivity extends BaseActivity implements View.OnClickListener {

    private int resultType;
    String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_result);

        ImageView backIv = (ImageView) findViewById(R.id.imageView_rechargeback);
        backIv.setOnClickListener(this);

        LinearLayout successLayout = (LinearLayout) findViewById(R.id.success_ll);
        LinearLayout failLayout = (LinearLayout) findViewById(R.id.fail_ll);

        Intent intent = getIntent();
        // Defaulting to 2 means a missing extra is shown as a failure.
        resultType = intent.getIntExtra("type", 2);
        if (resultType == 0) {
            successLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
            Intent in = new Intent();
            in.setAction("recharge_order_finish");
            // Sent at once so listeners for this action learn of the success without waiting for
            // the user to leave.
            sendBroadcast(in);
            FarmApp.isLocationReady = false;

        } else if (resultType == 2) {
            phoneNumber = intent.getStringExtra("phone");
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
        }

        Button doneButton = (Button) findViewById(R.id.button_done);
        Button linkButton = (Button) findViewById(R.id.button_linkservice);
        Button againButton = (Button) findViewById(R.id.button_order_again);
        Button finishButton = (Button) findViewById(R.id.button_finish);
        doneButton.setOnClickListener(this);
        linkButton.setOnClickListener(this);
        againButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (returns true). On success it rebroadcasts before closing, so listeners
        // are told again on exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (resultType == 0) {
                Intent in = new Intent();
                in.setAction("recharge_order_finish");
                sendBroadcast(in);
                FarmApp.isLocationReady = false;
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_rechargeback:
                if (resultType == 0) {
                    Intent in = new Intent();
                    in.setAction("recharge_order_finish");
                    sendBroadcast(in);
                    FarmApp.isLocationReady = false;
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.button_done:
                if (resultType == 0) {
                    Intent in = new Intent();
                    in.setAction("recharge_order_finish");
                    sendBroadcast(in);
                    FarmApp.isLocationReady = false;
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.button_linkservice:
                // phoneNumber is only read from the intent when type is 2; confirming runs
                // CallConfirmListener.
                new AlertDialog.Builder(this)
                        .setTitle("拨打号码")
                        .setMessage("是否拨打" + phoneNumber + "?")
                        .setNegativeButton("取消", null).setPositiveButton("确定", new CallConfirmListener(this)).show();
                break;
            case R.id.button_order_again:
                // Closes without any broadcast, so listeners for "recharge_order_finish" are not
                // notified.
                finish();
                break;
            case R.id.button_finish:
                // Unlike the other closing paths, this broadcast is sent whatever resultType is.
                Intent in = new Intent();
                in.setAction("recharge_order_finish");
                sendBroadcast(in);
                FarmApp.isLocationReady = false;
                finish();
                break;

        }


    }
}
