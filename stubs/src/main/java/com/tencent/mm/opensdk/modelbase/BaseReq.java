/*
 * Stand-in for the WeChat open SDK's request, which IWXAPI.sendReq takes.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
