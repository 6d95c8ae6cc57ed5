/*
 * Runs on the looper that owns this handler and turns the raw Alipay result string carried by
 * message 1002 into UI. On status "9000" it opens the order detail screen for
 * activity.retailOrderId and finishes the payment screen; otherwise it dismisses the loading
 * dialog and stays.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.PayResult;

class AlipayResultHandler extends Handler {

    final RetailPayOrderActivity activity;

    AlipayResultHandler(RetailPayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value fall through the switch and are ignored.
        switch (msg.what) {
        case 1002:
            PayResult payResult = new PayResult((String) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // resultStatus 为“9000”代表支付成功

            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(activity, R.string.pay_success, Toast.LENGTH_SHORT).show();
                Intent intent2 = new Intent(activity, RetailOrderDetailActivity.class);
                intent2.putExtra("retailorderid", activity.retailOrderId);
                intent2.putExtra("comein_style", activity.comeInStyle);
                activity.startActivity(intent2);
                activity.finish();
            } else {
                activity.loadingDialog.dismiss();
                // TextUtils.equals returns false for a null status rather than throwing, so a
                // missing status gets the generic failure toast; only "8000" shows the is_paying
                // text.
                if(TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(activity.context, R.string.is_paying, Toast.LENGTH_SHORT).show();       
                } else {
                    Toast.makeText(activity.context, "支付未成功", Toast.LENGTH_SHORT).show();                
                }
            }
            break;
        }
    }

}
