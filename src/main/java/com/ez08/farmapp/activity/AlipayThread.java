/*
 * Makes the blocking Alipay SDK pay call on a worker thread and posts the raw result string as
 * what 1002; PayTask needs an Activity, so handler.activity.context must be one or the cast
 * throws.
 */
package com.ez08.farmapp.activity;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

class AlipayThread extends Thread {

    final PayResponseHandler handler;
    private final String payInfo;
    
    AlipayThread(PayResponseHandler handler, String payInfo) {
        this.handler = handler;
        this.payInfo = payInfo;
    }
    
    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask((Activity) handler.activity.context);
        Log.e("esdsd", payInfo);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payInfo);

        // A fresh Message carries the result in obj, and sendMessage queues it on the handler's
        // own looper, so the UI work runs off this thread.
        Message msg = new Message();
        msg.what = 1002;
        msg.obj = result;
        handler.activity.messageHandler.sendMessage(msg);
    }
    
}
