/*
 * Drives retail order payment through three network replies told apart by what. Reply 1000 carries
 * the order and its message record; these build an unsigned Alipay order string, which is sent to
 * the server for signing under tag 1001. Reply 1001 returns the signature, which is appended
 * before the blocking pay call goes to AlipayThread. Reply 1003 carries WeChat prepay fields that
 * become a PayReq sent through activity.wxApi. Any failure in the 1000 stage shows a retry toast,
 * opens the order detail screen with the same order id and entry style, and finishes the payment
 * screen.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.ez08.farmapp.R;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class PayResponseHandler extends NetResponseHandler2 {

    final RetailPayOrderActivity activity;
    
    PayResponseHandler(RetailPayOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void receive(int what, boolean success, Intent intent) {
        switch (what) {
        case 1000:
            if (intent != null) {
                // A missing errcode reads as 0 and so counts as success; only negative codes take
                // the failure branch.
                int errCode = intent.getIntExtra("errcode", 0);
                String errMsg = intent.getStringExtra("msg");
                Log.i("PayRetailOrderActivity", "errcode = " + errCode + ", msg = " + errMsg);
                if (errCode < 0) {
                    Toast.makeText(activity, R.string.pay_fail_retry, Toast.LENGTH_SHORT).show();
                    
                    Intent intent2 = new Intent(activity, RetailOrderDetailActivity.class);
                    intent2.putExtra("retailorderid", activity.retailOrderId);
                    intent2.putExtra("comein_style", activity.comeInStyle);
                    activity.startActivity(intent2);
                    activity.finish();
                } else {
                    EzValue value = IntentTools.safeGetEzValueFromIntent(intent, "retailOrder");
                    EzValue value2 = IntentTools.safeGetEzValueFromIntent(intent, "msgrecord");

                    // Both payloads must be present, since the total price comes from retailOrder
                    // and the trade number from msgrecord.
                    if (value != null && value2 != null) {
                        
                        EzMessage msg = value.getMessage();
                        EzMessage msgRecord = value2.getMessage();

                        String prompt = intent.getStringExtra("prompt");
                        String PARTNER = intent.getStringExtra("usid");
                        String notify_url = intent.getStringExtra("notify_url");
                        String productName = intent.getStringExtra("productname");
                        // The double is concatenated through Double.toString, so 12.5 yields
                        // total_fee="12.5" and 10 yields "10.0".
                        double totalPrice = msg.getKVData("totalprice").getDouble();
                        String orderCode = msgRecord.getKVData("id").getString();

                        // Every value is wrapped in double quotes and pairs are joined with &,
                        // with partner and seller_id both taking the usid extra; nothing is
                        // URL-encoded here, so the string goes to signing exactly as built.
                        String orderInfo = "partner=" + "\"" + PARTNER + "\"";
                        orderInfo += "&seller_id=" + "\"" + PARTNER + "\"";
                        orderInfo += "&out_trade_no=" + "\"" + orderCode + "\"";
                        orderInfo += "&subject=" + "\"" + productName + "\"";
                        orderInfo += "&body=" + "\"" + productName + "\"";
                        orderInfo += "&total_fee=" + "\"" + totalPrice + "\"";
                        orderInfo += "&notify_url=" + "\"" + notify_url + "\"";
                        orderInfo += "&service=" + "\"mobile.securitypay.pay\"";
                        orderInfo += "&payment_type=" + "\"1\"";
                        orderInfo += "&_input_charset=" + "\"utf-8\"";
                        orderInfo += "&it_b_pay=" + "\"30m\"";
                        orderInfo += "&show_url=" + "\"m.alipay.com\"";

                        // Tagged 1001, so its reply is handled by the case 1001 branch when it
                        // reaches this handler.
                        NetInterface.signAlipay(activity.responseHandler, 1001, orderInfo);
                        
                    } else {
                        Log.i("PayRetailOrderActivity", "value= " + value + ", value2 = " + value2);
                        Toast.makeText(activity, R.string.pay_fail_retry, Toast.LENGTH_SHORT).show();

                        Intent intent2 = new Intent(activity, RetailOrderDetailActivity.class);
                        intent2.putExtra("retailorderid", activity.retailOrderId);
                        intent2.putExtra("comein_style", activity.comeInStyle);
                        activity.startActivity(intent2);
                        activity.finish();
                    }
                }
            } else {

                // A null reply is treated like an error code: a retry toast, then the order detail
                // screen replaces this one.
                Toast.makeText(activity, R.string.pay_fail_retry, Toast.LENGTH_SHORT).show();
                
                Intent intent3 = new Intent(activity, RetailOrderDetailActivity.class);
                intent3.putExtra("retailorderid", activity.retailOrderId);
                intent3.putExtra("comein_style", activity.comeInStyle);
                activity.startActivity(intent3);
                activity.finish();
                
                Log.i("PayRetailOrderActivity", "arg2 = null");
            }

            break;

        case 1001:
            if (intent != null) {
                // A missing or false result skips payment with no toast, and the screen stays
                // open.
                boolean result = intent.getBooleanExtra("result", false);
                if (result) {
                    try {
                        // 获取到的签名要用URLEncoder.encode(sign)编码一下，交给支付宝的才是正确的签名。
                        String info = intent.getStringExtra("content");
                        String sign = intent.getStringExtra("sign");
                        // UTF-8 encoding escapes characters such as +, / and =, so a sign "a+b/c="
                        // becomes "a%2Bb%2Fc%3D" before it is quoted into the string.
                        sign = URLEncoder.encode(sign, "UTF-8");
                        // The signature and sign_type are appended after the returned content in
                        // the same quoted key="value" form as the order fields.
                        info += "&sign=" + "\"" + sign + "\"";
                        info += "&sign_type=" + "\"RSA\"";
                        Log.e("e", info);
                        // The Alipay payment call blocks, so it runs on its own thread. Its result
                        // returns through the activity's messageHandler as message 1002.
                        new AlipayThread(this, info).start();
                    } catch (Exception e) {
                        // Any exception here, such as one from a null sign, prints the trace and
                        // shows the retry toast, and the pay thread is never started.
                        e.printStackTrace();
                        Toast.makeText(activity.context, R.string.pay_fail_retry, Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;

        case 1003:
            if (intent != null) {
                // Only result 0 sends a payment request; 1 and every other value, including -1 for
                // a missing extra, just show a toast.
                int wxPayErrcode = intent.getIntExtra("result", -1);
                if (wxPayErrcode == 0) {
                    PayReq payReq = new PayReq();
                    try {
                        payReq.appId = intent.getStringExtra("appId");
                        payReq.partnerId = intent.getStringExtra("partnerId");
                        payReq.prepayId = intent.getStringExtra("prepayId");
                        payReq.nonceStr = intent.getStringExtra("nonceStr");
                        payReq.timeStamp = intent.getStringExtra("timeStamp");
                        payReq.packageValue = intent.getStringExtra("packageValue");
                        payReq.sign = intent.getStringExtra("sign");

                        // The sign is URL-encoded like the Alipay one, so "a+b=" becomes
                        // "a%2Bb%3D" in the request.
                        payReq.sign = URLEncoder.encode(payReq.sign, "UTF-8");
                        payReq.extData = "app data";
                        activity.wxApi.sendReq(payReq);
                    } catch (UnsupportedEncodingException e) {
                        // Java always supports UTF-8, so this catch is not expected to run.
                        e.printStackTrace();
                    }
                } else if (wxPayErrcode == 1) {
                    Toast.makeText(activity, "二次签名失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "调用失败", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
    }

}
