/*
 * Stand-in for the WeChat open SDK's answer: errCode is 0 paid, -1 failed, -2 cancelled by the user.
 */
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {

    public int errCode;
}
