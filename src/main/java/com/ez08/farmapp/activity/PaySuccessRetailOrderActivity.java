/*
 * Shows the payment result layout for a retail order. The order id is read once in onCreate and
 * used only when the user opens the order details. That opens RetailOrderDetailActivity and closes
 * this screen, so pressing back does not return here.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ez08.farmapp.R;

/**
 * Tells that the retail order "retailorderid" is paid; offers its details or closes.
 */
public class PaySuccessRetailOrderActivity extends BaseActivity implements View.OnClickListener {
    private String retailOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result_layout);
        // The id can be null if the starting intent lacks it. It is passed on unchanged.
        retailOrderId = getIntent().getStringExtra("retailorderid");
        findViewById(R.id.pay_success_back).setOnClickListener(this);
        findViewById(R.id.pay_success_order).setOnClickListener(this);
        findViewById(R.id.pay_success_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.pay_success_order:
            Intent intent = new Intent(this, RetailOrderDetailActivity.class);
            intent.putExtra("retailorderid", retailOrderId);
            startActivity(intent);
            finish();
            break;
        case R.id.pay_success_back:
        // Back and done both only close the screen.
        case R.id.pay_success_done:
            finish();
            break;
        }
    }
}
