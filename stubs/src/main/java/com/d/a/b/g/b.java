/*
 * Stand-in for the WeChat open SDK's event handler (IWXAPIEventHandler), under an obfuscated name
 * beside the api object com.d.a.b.g.a_2: a(answer) is onResp, called by a_2.a(intent, handler).
 */
package com.d.a.b.g;

public interface b {

    void a(com.d.a.b.f.b answer);
}
