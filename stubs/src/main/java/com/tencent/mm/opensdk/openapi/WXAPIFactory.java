/*
 * Stand-in for the WeChat open SDK's api factory: createWXAPI(context, appId) gives the api object
 * described in IWXAPI, which pays nothing.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXAPIFactory {

    /** The extra that carries the answer's errCode, as in the WeChat SDK. */
    static final String ERRCODE = "_wxapi_baseresp_errcode";

    /** The app id last registered with the stand-in (read by tests). */
    public static String registeredAppId;

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            public boolean isWXAppInstalled() {
                return true;
            }

            public int getWXAppSupportAPI() {
                return Build.PAY_SUPPORTED_SDK_INT;
            }

            public boolean registerApp(String appId) {
                registeredAppId = appId;
                return true;
            }

            public boolean sendReq(BaseReq request) {
                context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(ERRCODE, -2).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ERRCODE)) {
                    return false;
                }
                BaseResp answer = new BaseResp();
                answer.errCode = intent.getIntExtra(ERRCODE, -1);
                handler.onResp(answer);
                return true;
            }
        };
    }
}
