/*
 * Stand-in for the WeChat open SDK's pay answer (PayResp), under an obfuscated name beside the pay
 * request com.d.a.b.f.a_2. Field a is its errCode: 0 paid, -1 failed, -2 cancelled by the user.
 */
package com.d.a.b.f;

public class b {

    public int a;
}
