/*
 * Stand-in for the maker's client library class com.ez08.support.util.CodedInputStream: the
 * stream EzValue.readValueFrom reads from (com.ez08.support.wire.Wire format).
 */
package com.ez08.support.util;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

public class CodedInputStream {

    final DataInputStream in;

    private CodedInputStream(InputStream in) {
        this.in = new DataInputStream(new BufferedInputStream(in));
    }

    public static CodedInputStream newInstance(InputStream in) {
        return new CodedInputStream(in);
    }
}
