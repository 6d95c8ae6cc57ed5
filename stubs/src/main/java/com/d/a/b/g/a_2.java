/*
 * Stand-in for the WeChat open SDK's api object, under the obfuscated name com.d.a.b.g.a_2 the app
 * uses (billing): WeChat counts as installed and able to pay, but a pay request is never paid:
 * a(request) answers false and no payment result follows.
 */
package com.d.a.b.g;

public class a_2 {

    a_2() {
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

    /** Sends a pay request; the stand-in pays nothing. */
    public boolean a(com.d.a.b.f.a_2 request) {
        return false;
    }
}
