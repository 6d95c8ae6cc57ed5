/*
 * Stand-in transport codec, shared by the stand-in client library (com.ez08.support.net) and the
 * stand-in farm server (com.ez08.stubserver). Plain Java, no Android classes. Not the maker's format.
 *
 * A frame is one record: its name (the action), then its fields, each a name and a tagged value.
 * Values: null, Boolean, Integer, Long, Float, Double, String, String[], byte[], int[], Rec, List<Rec>.
 * One request and one reply per TCP connection. Reserved fields: "_session" (String) in requests,
 * "_ok" (Boolean, the server's verdict) and "_session" (a login opens one) in replies.
 */
package com.ez08.support.wire;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Encodes a record by writing its name and field count, then each key and a one-byte tag followed
 * by the value, recursing through write and read for nested records and lists of records. Strings
 * are sent as an int byte count plus UTF-8 bytes rather than writeUTF. A null name and null
 * String[] entries are written as "", and a value of any unlisted type is written as its
 * String.valueOf text, so all three read back as strings. read throws IOException on an unknown
 * tag.
 */
public final class Wire {

    private Wire() {
    }

    /** A named record: a request, a reply, or a nested record of a schema type. */
    public static final class Rec implements java.io.Serializable {
        public String name;
        public final LinkedHashMap<String, Object> fields = new LinkedHashMap<String, Object>();

        public Rec(String name) {
            this.name = name;
        }

        public Rec put(String key, Object value) {
            fields.put(key, value);
            return this;
        }

        public Object get(String key) {
            return fields.get(key);
        }

        @Override
        public String toString() {
            return name + fields;
        }
    }

    private static final int NULL = 0, BOOL = 1, INT = 2, LONG = 3, FLOAT = 4, DOUBLE = 5, STRING = 6,
            STRINGS = 7, BYTES = 8, REC = 9, RECS = 10, INTS = 11;

    public static void write(DataOutputStream out, Rec rec) throws IOException {
        out.writeUTF(rec.name == null ? "" : rec.name);
        out.writeInt(rec.fields.size());
        for (Map.Entry<String, Object> e : rec.fields.entrySet()) {
            out.writeUTF(e.getKey());
            writeValue(out, e.getValue());
        }
    }

    public static Rec read(DataInputStream in) throws IOException {
        Rec rec = new Rec(in.readUTF());
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            String key = in.readUTF();
            rec.fields.put(key, readValue(in));
        }
        return rec;
    }

    @SuppressWarnings("unchecked")
    private static void writeValue(DataOutputStream out, Object v) throws IOException {
        if (v == null) {
            out.writeByte(NULL);
        } else if (v instanceof Boolean) {
            out.writeByte(BOOL);
            out.writeBoolean((Boolean) v);
        } else if (v instanceof Integer) {
            out.writeByte(INT);
            out.writeInt((Integer) v);
        } else if (v instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) v);
        } else if (v instanceof Float) {
            out.writeByte(FLOAT);
            out.writeFloat((Float) v);
        } else if (v instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble((Double) v);
        } else if (v instanceof String) {
            writeString(out, STRING, (String) v);
        } else if (v instanceof String[]) {
            String[] a = (String[]) v;
            out.writeByte(STRINGS);
            out.writeInt(a.length);
            for (String s : a) {
                writeString(out, -1, s == null ? "" : s);
            }
        } else if (v instanceof byte[]) {
            byte[] b = (byte[]) v;
            out.writeByte(BYTES);
            out.writeInt(b.length);
            out.write(b);
        } else if (v instanceof int[]) {
            int[] a = (int[]) v;
            out.writeByte(INTS);
            out.writeInt(a.length);
            for (int i : a) {
                out.writeInt(i);
            }
        } else if (v instanceof Rec) {
            out.writeByte(REC);
            write(out, (Rec) v);
        } else if (v instanceof List) {
            List<Rec> list = (List<Rec>) v;
            out.writeByte(RECS);
            out.writeInt(list.size());
            for (Rec r : list) {
                write(out, r);
            }
        } else {
            writeString(out, STRING, String.valueOf(v));
        }
    }

    private static void writeString(DataOutputStream out, int tag, String s) throws IOException {
        if (tag >= 0) {
            out.writeByte(tag);
        }
        byte[] b = s.getBytes("UTF-8");
        out.writeInt(b.length);
        out.write(b);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, "UTF-8");
    }

    private static Object readValue(DataInputStream in) throws IOException {
        int tag = in.readByte();
        switch (tag) {
            case NULL:
                return null;
            case BOOL:
                return in.readBoolean();
            case INT:
                return in.readInt();
            case LONG:
                return in.readLong();
            case FLOAT:
                return in.readFloat();
            case DOUBLE:
                return in.readDouble();
            case STRING:
                return readString(in);
            case STRINGS: {
                String[] a = new String[in.readInt()];
                for (int i = 0; i < a.length; i++) {
                    a[i] = readString(in);
                }
                return a;
            }
            case BYTES: {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                return b;
            }
            case INTS: {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) {
                    a[i] = in.readInt();
                }
                return a;
            }
            case REC:
                return read(in);
            case RECS: {
                int n = in.readInt();
                List<Rec> list = new ArrayList<Rec>(n);
                for (int i = 0; i < n; i++) {
                    list.add(read(in));
                }
                return list;
            }
            default:
                throw new IOException("bad tag " + tag);
        }
    }
}
