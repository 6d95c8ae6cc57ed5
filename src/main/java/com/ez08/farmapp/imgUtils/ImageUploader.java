/*
 * Sends one file to uploadUrl as a single-part multipart POST and turns the line-based reply into
 * an ItemInfo. upload writes the part header, streams the file in 4096-byte chunks and ends the
 * body with the closing boundary. It reads the reply only on HTTP 200 and hands that text to
 * parse. Any exception along the way, a failed parse included, yields null.
 */
package com.ez08.farmapp.imgUtils;

import com.ez08.farmapp.http.HttpFetcher;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads an image file as a multipart/form-data POST (part "file") to uploadUrl. The server
 * answers with lines "count=...", "url=..." and "content=...". Blocks, so it runs off the UI thread.
 */
public class ImageUploader {

    /** Set from the start-up configuration (InitUpdateThread). */
    public static String uploadUrl;

    /**
     * The same boundary goes into the Content-Type header and around the part, and the two must
     * match exactly or the server cannot find the part.
     */
    private static final String BOUNDARY = "----farmappboundary";

    /** Returns null when the upload or the answer fails. */
    public ItemInfo upload(File file) {
        try {
            // uploadUrl must be set before the first upload. If it is not, building the URL
            // throws, and the catch below turns that into null.
            HttpURLConnection connection = (HttpURLConnection) new URL(uploadUrl).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            try {
                DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                out.writeBytes("--" + BOUNDARY + "\r\n");
                out.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n");
                // The blank line produced by the second CRLF ends the part headers, and the file
                // bytes follow directly after it.
                out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
                // The leading CRLF belongs to the delimiter, not to the file, and the trailing
                // "--" marks the last part.
                out.writeBytes("\r\n--" + BOUNDARY + "--\r\n");
                // Closing the stream completes the request body before getResponseCode waits for
                // the reply.
                out.close();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                return parse(new String(HttpFetcher.readAll(connection.getInputStream()), "UTF-8"));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static ItemInfo parse(String body) {
        ItemInfo info = new ItemInfo();
        // An answer without a count line counts as a failure.
        info.count = -1;
        // Each line is split at its first '=', so "url=a=b" gives url "a=b". trim also removes a
        // trailing "\r", so replies with CRLF line ends parse the same way.
        for (String line : body.split("\n")) {
            int eq = line.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = line.substring(0, eq).trim();
            String value = line.substring(eq + 1).trim();
            if (key.equals("count")) {
                // A count that is not an integer throws NumberFormatException, which upload
                // catches and turns into null. "count=0\nurl=abc" gives count 0, url "abc" and
                // content null.
                info.count = Integer.parseInt(value);
            } else if (key.equals("url")) {
                info.url = value;
            } else if (key.equals("content")) {
                info.content = value;
            }
        }
        return info;
    }
}
