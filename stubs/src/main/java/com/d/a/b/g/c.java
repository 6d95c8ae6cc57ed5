/*
 * Stand-in for the WeChat open SDK's api factory, under the obfuscated name com.d.a.b.g.c the app
 * uses: a(context, appId) gives the api object.
 */
package com.d.a.b.g;

import android.content.Context;

public class c {

    public static a_2 a(Context context, String appId) {
        return new a_2(context);
    }
}
