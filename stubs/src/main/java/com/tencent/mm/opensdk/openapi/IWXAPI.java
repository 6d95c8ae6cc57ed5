/*
 * Stand-in for the WeChat open SDK's api object (billing), with the members the app calls. The object
 * that WXAPIFactory gives counts WeChat as installed and able to pay, but never pays: as WeChat does
 * once the user leaves its pay page, sendReq opens the app's pay-answer screen
 * (<app package>.wxapi.WXPayEntryActivity), whose handleIntent hands the answer "not paid"
 * (user cancelled, errCode -2) to its handler.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    /** WeChat installed. */
    boolean isWXAppInstalled();

    /** The API level of the installed WeChat, compared with Build.PAY_SUPPORTED_SDK_INT. */
    int getWXAppSupportAPI();

    /** Registers the app with WeChat. */
    boolean registerApp(String appId);

    /** Sends a request, such as a PayReq. */
    boolean sendReq(BaseReq request);

    /** Hands an answer that WeChat sent to the pay-answer screen to the handler; false if the intent carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
