/*
 * Stand-in for the maker's client library class com.ez08.support.net.NetManager: holds the server
 * address that EzNet connects to.
 */
package com.ez08.support.net;

import android.content.Context;

public class NetManager {

    public static boolean NET_DEBUG;
    public static boolean NET_DEBUG_DETAIL;
    static volatile String host;
    static volatile int port;

    public static void Init(Context app, String appName, String clientName) {
    }

    public static void setIpAndPort(String ip, int p) {
        host = ip;
        port = p;
    }
}
