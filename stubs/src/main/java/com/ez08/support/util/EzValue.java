/*
 * Stand-in for the maker's client library class com.ez08.support.util.EzValue: one field value of a
 * message (a scalar, a string array, a nested record or a list of records), read through typed
 * getters. A value with a schema type is coerced to it; the numeric getters convert between kinds.
 */
package com.ez08.support.util;

import com.ez08.support.net.EzMessage;
import com.ez08.support.net.EzParcelData;
import com.ez08.support.wire.Wire;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

public class EzValue extends EzParcelData {

    private Object value;
    private String type;

    public EzValue() {
    }

    /** type: the declared schema type (scalar kind or message name), or null. */
    public EzValue(Object value, String type) {
        set(value, type);
    }

    @SuppressWarnings("unchecked")
    private void set(Object v, String t) {
        value = coerce(v, t);
        type = t;
        arrayList.clear();
        if (value instanceof List) {
            for (Wire.Rec rec : (List<Wire.Rec>) value) {
                arrayList.add(new EzMessage(rec, t));
            }
        }
    }

    private static Object coerce(Object v, String t) {
        if (t == null || v == null) {
            return v;
        }
        if (t.equals("string")) {
            return v instanceof Number || v instanceof Boolean ? String.valueOf(v) : v;
        }
        Number n = null;
        if (v instanceof Number) {
            n = (Number) v;
        } else if (v instanceof String) {
            try {
                n = new BigDecimal(((String) v).trim());
            } catch (NumberFormatException e) {
                return v;
            }
        }
        if (n == null) {
            return v;
        }
        if (t.equals("int32")) {
            return n.intValue();
        } else if (t.equals("int64")) {
            return n.longValue();
        } else if (t.equals("float")) {
            return n.floatValue();
        } else if (t.equals("double")) {
            return n.doubleValue();
        }
        return v;
    }

    /** The raw value as carried on the wire. */
    public Object getRawValue() {
        return value;
    }

    public String getStringWithDefault(String def) {
        return value instanceof String ? (String) value : def;
    }

    public String getString() {
        return getStringWithDefault(null);
    }

    public int getInt32() {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public long getInt64() {
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public double getDouble() {
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
    }

    public float getFloat() {
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }

    public String[] getStrings() {
        return value instanceof String[] ? (String[]) value : null;
    }

    public EzMessage getMessage() {
        return value instanceof Wire.Rec ? new EzMessage((Wire.Rec) value, type) : null;
    }

    public EzMessage[] getMessages() {
        return value instanceof List ? arrayList.toArray(new EzMessage[arrayList.size()]) : null;
    }

    /** The fields of a record value, for IntentTools.keyValue2Bundle; null for any other value. */
    public Wire.Rec getKeyValues() {
        return value instanceof Wire.Rec ? (Wire.Rec) value : null;
    }

    public void writeValueTo(CodedOutputStream out) {
        try {
            Wire.write(out.out, new Wire.Rec("value").put("value", value));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void readValueFrom(CodedInputStream in) {
        try {
            set(Wire.read(in.in).get("value"), null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String description() {
        return String.valueOf(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
