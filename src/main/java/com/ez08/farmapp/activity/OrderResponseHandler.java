/*
 * Drives the payment after an order request. receive takes each reply by its code. The order reply
 * chooses Alipay when the activity's payOneSelected flag is set and WeChat otherwise. Each failure
 * goes through stop, which closes the loading dialog, makes the pay button clickable again and
 * shows a toast. The handler writes payId and amount onto RechargeOrderActivity and sends its
 * follow-up requests with activity.orderHandler, so both payment paths read the values set by the
 * order reply.
 */
package com.ez08.farmapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Replies for buying a set meal, as RechargeResponseHandler does for a recharge: 1000 the order
 * record, then 1001 the signed Alipay order (paid on a worker thread, result 1002 to
 * activity.handler) or 1003 the WeChat payment request.
 */
class OrderResponseHandler extends NetResponseHandler2 {

    final RechargeOrderActivity activity;

    OrderResponseHandler(RechargeOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * Ends a failed attempt. The pay button is re-enabled so the user can try again.
     */
    private void stop(String message) {
        activity.loadingDialog.dismiss();
        activity.payButton.setClickable(true);
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void receive(int what, boolean success, Intent intent) {
        // A null intent counts as a network failure for every reply code, so this check runs
        // before the switch.
        if (intent == null) {
            stop("网络连接失败，请重试");
            return;
        }
        switch (what) {
        case 1000:
            // A missing errcode reads as 0 and is taken as success.
            if (intent.getIntExtra("errcode", 0) != 0) {
                stop(intent.getStringExtra("msg"));
                return;
            }
            String usid = intent.getStringExtra("usid");
            EzValue rs = IntentTools.safeGetEzValueFromIntent(intent, "record");
            EzMessage record = rs.getMessage();
            // The record's id is the trade number for both payment paths.
            activity.payId = record.getKVData("id").getString();
            String remark = intent.getStringExtra("productname");
            // A missing money extra gives an amount of 0.
            activity.amount = intent.getDoubleExtra("money", 0);
            String notifyUrl = intent.getStringExtra("notify_url");
            if (activity.payOneSelected) {
                // Each field is written as key="value" and joined with &. For example, an amount
                // of 12.5 gives total_fee="12.5". The string is sent unsigned for signing, and the
                // answer comes back as 1001.
                String orderInfo = "partner=" + "\"" + usid + "\"";
                orderInfo += "&seller_id=" + "\"" + usid + "\"";
                orderInfo += "&out_trade_no=" + "\"" + activity.payId + "\"";
                orderInfo += "&subject=" + "\"" + remark + "\"";
                orderInfo += "&body=" + "\"" + remark + "\"";
                orderInfo += "&total_fee=" + "\"" + activity.amount + "\"";
                orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";
                orderInfo += "&service=\"mobile.securitypay.pay\"";
                orderInfo += "&payment_type=\"1\"";
                orderInfo += "&_input_charset=\"utf-8\"";
                orderInfo += "&it_b_pay=\"30m\"";
                orderInfo += "&show_url=\"m.alipay.com\"";
                NetInterface.signAlipay(activity.orderHandler, 1001, orderInfo);
            } else if (!activity.isWxReady()) {
                stop("目前您的微信版本过低或未安装微信，需要安装微信才能使用");
            } else {
                // The WeChat order uses the same payId and amount, and its answer arrives as 1003.
                NetInterface.payWeixinApp(activity.orderHandler, 1003, remark, activity.payId, "", activity.amount);
            }
            break;
        case 1001:
            // A missing result extra reads as false and is treated as a signing failure.
            if (!intent.getBooleanExtra("result", false)) {
                stop("支付宝签名失败");
                return;
            }
            try {
                // The sign is URL-encoded before it is appended to the returned content, together
                // with sign_type.
                String sign = URLEncoder.encode(intent.getStringExtra("sign"), "UTF-8");
                final String payInfo = intent.getStringExtra("content") + "&sign=\"" + sign + "\""
                        + "&sign_type=\"RSA\"";
                // PayTask.pay blocks until the Alipay flow ends, so it runs off the main thread.
                // Its result string goes back through activity.handler as message 1002.
                new Thread() {
                    @Override
                    public void run() {
                        String result = new PayTask((Activity) activity.context).pay(payInfo);
                        Message msg = new Message();
                        msg.what = 1002;
                        msg.obj = result;
                        activity.handler.sendMessage(msg);
                    }
                }.start();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            break;
        case 1003:
            // A missing result reads as -1, so only an explicit 0 goes on to the payment request.
            if (intent.getIntExtra("result", -1) != 0) {
                stop("微信支付下单失败");
                return;
            }
            try {
                // The PayReq is filled from the reply extras. Its sign is URL-encoded in the same
                // way as the Alipay sign.
                PayReq req = new PayReq();
                req.appId = intent.getStringExtra("appId");
                req.partnerId = intent.getStringExtra("partnerId");
                req.prepayId = intent.getStringExtra("prepayId");
                req.nonceStr = intent.getStringExtra("nonceStr");
                req.timeStamp = intent.getStringExtra("timeStamp");
                req.packageValue = intent.getStringExtra("packageValue");
                req.sign = URLEncoder.encode(intent.getStringExtra("sign"), "UTF-8");
                req.extData = "app data";
                // The request is handed to the WeChat app, and nothing in this method waits for
                // its outcome.
                activity.wxApi.sendReq(req);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            break;
        }
    }
}
