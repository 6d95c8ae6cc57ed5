/*
 * Stand-in for the WeChat open SDK's constants: the lowest WeChat API level that can pay.
 */
package com.tencent.mm.opensdk.constants;

public class Build {

    public static final int PAY_SUPPORTED_SDK_INT = 570425345;
}
