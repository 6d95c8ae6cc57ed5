/*
 * Stand-in for the maker's client library class com.ez08.support.net.NetResponseHandler2: the
 * Handler that EzNet hands replies to. receive() is the main callback; by default it passes the
 * reply on to onResult as an EzMessage. The other callbacks do nothing.
 */
package com.ez08.support.net;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ez08.tools.IntentTools;

public class NetResponseHandler2 extends Handler {

    public NetResponseHandler2() {
        super(Looper.myLooper());
    }

    public NetResponseHandler2(Context context) {
        super(Looper.myLooper());
    }

    /** data: action = reply name, reply fields as extras; errcode/msg on a failure. */
    public void receive(int what, boolean success, Intent data) {
        EzMessage result = null;
        if (data != null) {
            result = IntentTools.intentToMessage(data);
            result.requestCode = what;
            int code = data.getIntExtra("errcode", 0);
            result.expCode = code != 0 ? code : (success ? 0 : -1);
            result.expMessage = data.getStringExtra("msg");
        }
        onResult(success, result);
    }

    public void onResult(boolean success, EzMessage result) {
    }

    public void onResponse(int what, Object result) {
    }

    protected void requestSuccess(String body, int what) {
    }

    protected void requestFailure(String error, int what) {
    }
}
