/*
 * Stand-in for the maker's client library class com.ez08.support.net.EzNet: sends a request over
 * TCP (one com.ez08.support.wire.Wire record each way) to the address given to
 * NetManager.setIpAndPort and hands the reply to the handler on its own looper. Requests go out one
 * after another in the order they are made, as over one connection. Keeps the session that a reply
 * opens and sends it with later requests.
 */
package com.ez08.support.net;

import android.content.Intent;
import android.os.Handler;

import com.ez08.support.wire.Wire;
import com.ez08.tools.IntentTools;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class EzNet {

    private static final int DEFAULT_TIMEOUT = 30000;
    private static final AtomicInteger lastId = new AtomicInteger();
    private static final Set<Integer> pending = Collections.synchronizedSet(new HashSet<Integer>());
    private static volatile String session;
    private static final AtomicInteger onWire = new AtomicInteger();
    private static final ExecutorService sender = Executors.newSingleThreadExecutor(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "eznet");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static int Request(Intent intent, Handler handler, int what, int netId, long timeout) {
        return Request(IntentTools.intentToMessage(intent), handler, what, netId, timeout);
    }

    /** Returns the request id for cancelRequest. timeout is in ms, 0 means the default. */
    public static int Request(EzMessage msg, final Handler handler, final int what, int netId, long timeout) {
        final int id = lastId.incrementAndGet();
        final Wire.Rec request = new Wire.Rec(msg.rec.name);
        request.fields.putAll(msg.rec.fields);
        final int millis = timeout > 0 ? (int) timeout : DEFAULT_TIMEOUT;
        pending.add(id);
        onWire.incrementAndGet();
        sender.execute(new Runnable() {
            public void run() {
                boolean success;
                Intent data;
                try {
                    Wire.Rec reply = exchange(request, millis);
                    success = Boolean.TRUE.equals(reply.fields.remove("_ok"));
                    // "_session" stays in the reply too, so the app can keep the login across a restart.
                    Object newSession = reply.fields.get("_session");
                    if (newSession instanceof String) {
                        session = (String) newSession;
                    }
                    data = new Intent(reply.name).putExtras(IntentTools.keyValue2Bundle(reply));
                } catch (Exception e) {
                    success = false;
                    data = new Intent("ez08.com.response").putExtra("errcode", -1).putExtra("msg", "网络连接失败");
                }
                onWire.decrementAndGet();
                deliver(id, handler, what, success, data);
            }
        });
        return id;
    }

    /** How many requests still wait for their reply to arrive (tests wait until none do). */
    public static int inFlight() {
        return onWire.get();
    }

    /** The reply of that request is dropped. */
    public static void cancelRequest(int id) {
        pending.remove(id);
    }

    /** Forgets the session (logout); later requests go without one until a reply opens another. */
    public static void clearSession() {
        session = null;
    }

    /** Takes up a session kept from an earlier login reply (its "_session" extra). */
    public static void setSession(String kept) {
        session = kept;
    }

    private static Wire.Rec exchange(Wire.Rec request, int millis) throws Exception {
        String s = session;
        if (s != null) {
            request.put("_session", s);
        }
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(NetManager.host, NetManager.port), millis);
            socket.setSoTimeout(millis);
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            Wire.write(out, request);
            out.flush();
            return Wire.read(new DataInputStream(new BufferedInputStream(socket.getInputStream())));
        } finally {
            socket.close();
        }
    }

    private static void deliver(final int id, final Handler handler, final int what, final boolean success,
            final Intent data) {
        if (handler == null) {
            pending.remove(id);
            return;
        }
        handler.post(new Runnable() {
            public void run() {
                if (pending.remove(id) && handler instanceof NetResponseHandler2) {
                    ((NetResponseHandler2) handler).receive(what, success, data);
                }
            }
        });
    }
}
