/*
 * Stand-in for the WeChat open SDK's api object, under the obfuscated name com.d.a.b.g.a_2 the app
 * uses (billing): WeChat counts as installed and able to pay, but a pay request is never paid: as
 * WeChat does once the user leaves its pay page, a(request) opens the app's pay-answer screen
 * (<app package>.wxapi.WXPayEntryActivity), whose a(intent, handler) hands the answer "not paid"
 * (user cancelled, errCode -2) to the handler.
 */
package com.d.a.b.g;

import android.content.Context;
import android.content.Intent;

public class a_2 {

    /** The extra that carries the answer's errCode, as in the WeChat SDK. */
    static final String ERRCODE = "_wxapi_baseresp_errcode";

    private final Context context;

    a_2(Context context) {
        this.context = context;
    }

    /** WeChat installed. */
    public boolean a() {
        return true;
    }

    /** WeChat supports the pay API. */
    public boolean b() {
        return true;
    }

    /** The app id last registered with the stand-in (read by tests). */
    public static String registeredAppId;

    /** Registers the app with WeChat. */
    public boolean a(String appId) {
        registeredAppId = appId;
        return true;
    }

    /** Sends a pay request; the stand-in pays nothing and answers "not paid" through the pay-answer screen. */
    public boolean a(com.d.a.b.f.a_2 request) {
        context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                .putExtra(ERRCODE, -2).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /** Hands an answer that WeChat sent to the pay-answer screen to the handler; false if the intent carries none. */
    public boolean a(Intent intent, b handler) {
        if (intent == null || !intent.hasExtra(ERRCODE)) {
            return false;
        }
        com.d.a.b.f.b answer = new com.d.a.b.f.b();
        answer.a = intent.getIntExtra(ERRCODE, -1);
        handler.a(answer);
        return true;
    }
}
