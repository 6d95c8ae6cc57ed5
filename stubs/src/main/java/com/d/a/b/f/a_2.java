/*
 * Stand-in for the WeChat open SDK's pay request, under the obfuscated name com.d.a.b.f.a_2 the app
 * uses. Fields c..j: appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign, extData.
 */
package com.d.a.b.f;

public class a_2 {

    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
    public String j;
}
