/*
 * Exercises the client library under Robolectric: conversions between schema records, EzMessage
 * values and Intents, then real TCP exchanges with a throwaway server socket on the loopback
 * address. The network tests share one handler, which records each reply's thread, what code,
 * success flag and data, and awaitReply drives the main looper until replyData is non-null. Each
 * network test sets NetManager's address itself, and the session the client keeps from a reply is
 * cleared after every test.
 */
package com.ez08.support.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ez08.support.util.EzValue;
import com.ez08.support.wire.Wire;
import com.ez08.tools.IntentTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The client library's rules: schema types, Intent to message and back, a request over TCP. */
@RunWith(RobolectricTestRunner.class)
public class EzNetTest {

    /**
     * Written by receive; replyData also serves as the "reply arrived" flag, so it must be set to
     * null before a second request is awaited.
     */
    private Thread handlerThread;
    private Intent replyData;
    private boolean replySuccess;
    private int replyWhat;

    private final NetResponseHandler2 handler = new NetResponseHandler2() {
        @Override
        public void receive(int what, boolean success, Intent data) {
            handlerThread = Thread.currentThread();
            replyWhat = what;
            replySuccess = success;
            replyData = data;
        }
    };

    /**
     * EzNet holds the session statically, so without this a "_session" kept in one test would
     * travel with the next test's requests.
     */
    @After
    public void forgetSession() {
        EzNet.clearSession();
    }

    @Test
    public void schemaTypesNestedRecords() {
        // Registers two message types; the fields below are set with other Java types than the
        // schema declares, to show how they are converted.
        EzMessageFactory.AddMessageProto("message t.order(1){required String id = 1;required int64 minweight = 2;"
                + "repeated t.line lines = 3;}message t.line(2){required double price = 1;required int32 num = 2;}");
        List<Wire.Rec> lines = new ArrayList<Wire.Rec>();
        lines.add(new Wire.Rec("t.line").put("price", 3).put("num", "7"));
        // id is given as the int 42, minweight as the float 2.5, price as the int 3 and num as the
        // string "7".
        Wire.Rec order = new Wire.Rec("t.order").put("id", 42).put("minweight", 2.5f).put("lines", lines);

        EzMessage m = new EzValue(order, null).getMessage();
        assertEquals("42", m.getKVData("id").getString());
        // The float 2.5 stored in an int64 field reads back as 2, and as 2.0 when read as a
        // double, so the fraction is lost when the field is set.
        assertEquals(2L, m.getKVData("minweight").getInt64());
        assertEquals(2.0, m.getKVData("minweight").getDouble(), 0);
        EzMessage line = m.getKVData("lines").getMessages()[0];
        assertEquals(3.0, line.getKVData("price").getDouble(), 0);
        assertEquals(7, line.getKVData("num").getInt32());
        // An unknown key still yields a value object: its messages are null and
        // getStringWithDefault returns the default it is given.
        assertNotNull(m.getKVData("absent"));
        assertNull(m.getKVData("absent").getMessages());
        assertEquals("x", m.getKVData("absent").getStringWithDefault("x"));
    }

    @Test
    public void intentToMessageAndReplyToIntent() {
        Intent request = new Intent("a.q").putExtra("area", (String) null).putExtra("n", 10)
                .putExtra("t", 5L).putExtra("money", (java.io.Serializable) Double.valueOf(1.5));
        EzMessage m = IntentTools.intentToMessage(request);
        assertEquals("a.q", m.rec.name);
        // The null String extra still becomes a key, and the int, long and boxed Double keep their
        // Java types in the record.
        assertTrue(m.rec.fields.containsKey("area"));
        assertEquals(10, m.rec.get("n"));
        assertEquals(5L, m.rec.get("t"));
        assertEquals(1.5, m.rec.get("money"));

        Wire.Rec reply = new Wire.Rec("a.p").put("errcode", 0).put("startTime", 20240101L).put("price", 2.5f)
                .put("list", Arrays.asList(new Wire.Rec("r").put("id", "9"))).put("area", new String[] {"x"});
        // keyValue2Bundle turns the reply record into extras: the long and float stay typed, the
        // String array becomes a string array extra, and the record list can be read back through
        // safeGetEzValueFromIntent.
        Intent data = new Intent(reply.name).putExtras(IntentTools.keyValue2Bundle(reply));
        assertEquals(20240101L, data.getLongExtra("startTime", 0));
        assertEquals(2.5f, data.getFloatExtra("price", 0), 0);
        assertEquals("x", data.getStringArrayExtra("area")[0]);
        EzValue list = IntentTools.safeGetEzValueFromIntent(data, "list");
        assertEquals("9", list.getMessages()[0].getKVData("id").getString());
        // For an extra that holds no records, safeGetEzValueFromIntent gives null.
        assertNull(IntentTools.safeGetEzValueFromIntent(data, "area"));
    }

    @Test
    public void requestReachesServerAndReplyComesBackOnLooper() throws Exception {
        // Port 0 lets the system pick a free port; the server answers exactly two connections, one
        // request each, with a login reply carrying the session S1.
        final ServerSocket server = new ServerSocket(0);
        final List<Wire.Rec> received = new ArrayList<Wire.Rec>();
        Thread serverThread = new Thread(new Runnable() {
            public void run() {
                try {
                    for (int i = 0; i < 2; i++) {
                        Socket s = server.accept();
                        received.add(Wire.read(new DataInputStream(s.getInputStream())));
                        DataOutputStream out = new DataOutputStream(s.getOutputStream());
                        Wire.write(out, new Wire.Rec("ez08.auth.login.response").put("_ok", true)
                                .put("_session", "S1").put("errcode", 0).put("msg", "ok"));
                        out.flush();
                        s.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        serverThread.start();
        NetManager.setIpAndPort("127.0.0.1", server.getLocalPort());

        // The what code 7 must come back unchanged in receive.
        EzNet.Request(new Intent("ez08.auth.login").putExtra("user", "u"), handler, 7, 2, 0L);
        awaitReply();
        // The reply reaches the handler on the main looper's thread, not on the network thread.
        assertSame(Looper.getMainLooper().getThread(), handlerThread);
        assertEquals(7, replyWhat);
        assertTrue(replySuccess);
        assertEquals("ez08.auth.login.response", replyData.getAction());
        assertEquals("ok", replyData.getStringExtra("msg"));
        // The "_ok" marker is not copied into the reply Intent, while "msg" is.
        assertFalse(replyData.hasExtra("_ok"));

        replyData = null;
        // The second request is passed as an EzMessage instead of an Intent.
        EzNet.Request(IntentTools.intentToMessage(new Intent("x.q")), handler, 8, 0, 30000);
        awaitReply();
        // Waits for the server thread, which fills received, before the list is read.
        serverThread.join(5000);
        server.close();
        assertEquals("u", received.get(0).get("user"));
        // The first request goes out with no session; the second carries S1, kept from the first
        // reply.
        assertNull(received.get(0).get("_session"));
        assertEquals("S1", received.get(1).get("_session"));
    }

    @Test
    public void deadPortGivesErrorReply() throws Exception {
        // Opening and then closing a socket yields a local port with nothing listening on it, so
        // the connection fails.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        NetManager.setIpAndPort("127.0.0.1", closed.getLocalPort());

        EzNet.Request(new Intent("x.q"), handler, 9, 0, 2000L);
        awaitReply();
        assertFalse(replySuccess);
        assertEquals("ez08.com.response", replyData.getAction());
        // A failed connection is reported as the generic response with errcode -1, a message, and
        // success false.
        assertEquals(-1, replyData.getIntExtra("errcode", 0));
        assertNotNull(replyData.getStringExtra("msg"));
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds in all; each idle() runs what the library
     * has posted to the main looper, which is where receive is called. The last assert fails the
     * test if no reply came.
     */
    private void awaitReply() throws InterruptedException {
        for (int i = 0; i < 500 && replyData == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(replyData);
    }
}
