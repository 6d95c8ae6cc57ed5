/*
 * Stand-in for the maker's client library class com.ez08.support.util.CodedOutputStream: the
 * stream EzValue.writeValueTo writes to (com.ez08.support.wire.Wire format).
 */
package com.ez08.support.util;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CodedOutputStream {

    final DataOutputStream out;

    private CodedOutputStream(OutputStream out) {
        this.out = new DataOutputStream(new BufferedOutputStream(out));
    }

    public static CodedOutputStream newInstance(OutputStream out) {
        return new CodedOutputStream(out);
    }

    /** Flushes and closes the underlying stream. */
    public void close() throws IOException {
        out.close();
    }
}
