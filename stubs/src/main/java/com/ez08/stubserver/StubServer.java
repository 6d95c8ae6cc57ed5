/*
 * Stand-in for the farm app's backend servers: the message server the client library talks to (TCP,
 * one com.ez08.support.wire.Wire request and reply per connection) and the HTTP server of the
 * start-up configuration (update.php), images (/img/{id}{_large|_tiny|_AD}), image upload
 * (/upload) and the pages that ads, farm news and system messages link to. Both bind 127.0.0.1
 * only. Plain Java, no Android classes:
 *   java -cp <classes> com.ez08.stubserver.StubServer tcpPort httpPort [seedFile]   (0 = a free port)
 * or, in a test, StubServer.start(0, 0, "stubs/data/seed.txt").
 */
package com.ez08.stubserver;

import com.ez08.support.wire.Wire;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StubServer {

    /** The last SMS code sent to each mobile, as the phone would show it. */
    static final Map<String, String> SMS_CODES = new ConcurrentHashMap<String, String>();

    private final ServerSocket tcp;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final FarmActions actions;
    private final String httpBase;
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<String, byte[]>();
    private final Map<String, byte[]> drawn = new ConcurrentHashMap<String, byte[]>();
    private final Map<String, FarmData.Note> pages = new ConcurrentHashMap<String, FarmData.Note>();
    private int uploadSeq;

    private StubServer(int tcpPort, int httpPort, String seedPath) throws IOException {
        FarmData data = new FarmData();
        data.load(seedPath);
        tcp = new ServerSocket(tcpPort, 50, InetAddress.getByName("127.0.0.1"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        httpBase = "http://127.0.0.1:" + http.getAddress().getPort();
        actions = new FarmActions(data, httpBase);
        for (List<FarmData.Note> notes : Arrays.asList(data.ads, data.dynamics, data.systemMessages)) {
            for (FarmData.Note n : notes) {
                if (n.url.startsWith("/")) {
                    pages.put(n.url, n);
                    n.url = httpBase + n.url;
                }
            }
        }
    }

    public static StubServer start(int tcpPort, int httpPort, String seedPath) throws IOException {
        final StubServer s = new StubServer(tcpPort, httpPort, seedPath);
        s.http.createContext("/update.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange x) throws IOException {
                send(x, 200, "text/plain; charset=utf-8", ("server=127.0.0.1:" + s.getTcpPort() + "\nimagedownload="
                        + s.httpBase + "/img\nimageupload=" + s.httpBase + "/upload\n").getBytes(StandardCharsets.UTF_8));
            }
        });
        s.http.createContext("/img/", new HttpHandler() {
            @Override
            public void handle(HttpExchange x) throws IOException {
                s.image(x);
            }
        });
        s.http.createContext("/upload", new HttpHandler() {
            @Override
            public void handle(HttpExchange x) throws IOException {
                s.upload(x);
            }
        });
        s.http.createContext("/logistics/", new HttpHandler() {
            @Override
            public void handle(HttpExchange x) throws IOException {
                String page = s.actions.logisticsPage(x.getRequestURI().getPath().substring("/logistics/".length()));
                if (page == null) {
                    send(x, 404, "text/plain", new byte[0]);
                } else {
                    send(x, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        s.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange x) throws IOException {
                FarmData.Note n = s.pages.get(x.getRequestURI().getPath());
                if (n == null) {
                    send(x, 404, "text/plain", new byte[0]);
                } else {
                    send(x, 200, "text/html; charset=utf-8", ("<html><body><h3>" + n.title + "</h3><p>"
                            + n.description + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        s.http.setExecutor(s.pool);
        s.http.start();
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                s.acceptLoop();
            }
        }, "stubserver-accept");
        accept.setDaemon(true);
        accept.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: StubServer tcpPort httpPort [seedFile]");
            System.exit(2);
        }
        StubServer s = start(Integer.parseInt(args[0]), Integer.parseInt(args[1]),
                args.length > 2 ? args[2] : "stubs/data/seed.txt");
        System.out.println("tcp=" + s.getTcpPort() + " http=" + s.getHttpPort());
        System.out.println("config: http://127.0.0.1:" + s.getHttpPort() + "/update.php");
    }

    public int getTcpPort() {
        return tcp.getLocalPort();
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        try {
            tcp.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        pool.shutdownNow();
    }

    /** The last SMS code the server sent to mobile, or null. */
    public static String lastSmsCode(String mobile) {
        return SMS_CODES.get(mobile);
    }

    /** Marks a set-meal purchase/recharge (its record id) or a retail order (its id) paid; false if none is pending. */
    public boolean markPaid(String id) {
        return actions.markPaid(id);
    }

    /** Sends a paid retail order on its way, as the farm would (tests only); false if it is not paid. */
    public boolean markShipped(String id) {
        return actions.markShipped(id);
    }

    /** The feedback the server keeps, "mobile: text" when sent logged in (tests only). */
    public java.util.List<String> feedback() {
        synchronized (actions) {
            return new java.util.ArrayList<String>(actions.feedback);
        }
    }

    /** The push registration id the server keeps for the customer with this mobile (tests only). */
    public String registrationId(String mobile) {
        synchronized (actions) {
            FarmData.User u = actions.userByMobile(mobile);
            return u == null ? null : u.registrationId;
        }
    }

    private void acceptLoop() {
        while (!tcp.isClosed()) {
            final Socket socket;
            try {
                socket = tcp.accept();
            } catch (IOException e) {
                return;
            }
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    serve(socket);
                }
            });
        }
    }

    private void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            Wire.write(out, actions.handle(Wire.read(in)));
            out.flush();
        } catch (IOException e) {
            System.err.println("stubserver: " + e);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
                // the client went away
            }
        }
    }

    static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length);
        OutputStream out = x.getResponseBody();
        out.write(body);
        out.close();
    }

    private void image(HttpExchange x) throws IOException {
        String id = x.getRequestURI().getPath().substring("/img/".length());
        int w = 160, h = 160;
        for (String suffix : new String[]{"_large", "_tiny", "_AD", "_middle"}) {
            if (id.endsWith(suffix)) {
                id = id.substring(0, id.length() - suffix.length());
                w = suffix.equals("_tiny") ? 48 : suffix.equals("_AD") ? 640 : 320;
                h = suffix.equals("_tiny") ? 48 : 240;
            }
        }
        byte[] up = uploads.get(id);
        if (up != null) {
            send(x, 200, up.length > 1 && up[0] == (byte) 0xFF && up[1] == (byte) 0xD8 ? "image/jpeg" : "image/png", up);
            return;
        }
        String key = id + "@" + w + "x" + h;
        byte[] png = drawn.get(key);
        if (png == null) {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((id.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
            for (int yy = 0; yy < h; yy++) {
                for (int xx = 0; xx < w; xx++) {
                    img.setRGB(xx, yy, rgb);
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bytes);
            png = bytes.toByteArray();
            drawn.put(key, png);
        }
        send(x, 200, "image/png", png);
    }

    /** multipart/form-data with one file; answers count=0 / url=new image id / content= lines. */
    private void upload(HttpExchange x) throws IOException {
        byte[] body = x.getRequestBody().readAllBytes();
        String type = x.getRequestHeaders().getFirst("Content-Type");
        byte[] file = null;
        int b = type == null ? -1 : type.indexOf("boundary=");
        if ("POST".equals(x.getRequestMethod()) && b >= 0) {
            String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
            byte[] open = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, open, 0);
            int head = start < 0 ? -1 : indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = head < 0 ? -1 : indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), head + 4);
            if (end > head) {
                file = java.util.Arrays.copyOfRange(body, head + 4, end);
            }
        }
        String reply;
        if (file == null || file.length == 0) {
            reply = "count=1\nurl=\ncontent=上传失败\n";
        } else {
            String id;
            synchronized (this) {
                id = "up" + (++uploadSeq);
            }
            uploads.put(id, file);
            reply = "count=0\nurl=" + id + "\ncontent=\n";
        }
        send(x, 200, "text/plain; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
