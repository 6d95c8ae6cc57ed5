/*
 * Stand-in for the maker's client library class com.ez08.tools.IntentTools: turns a request Intent
 * (action + extras) into an EzMessage, reads EzValue extras of a reply Intent, and converts a
 * Bundle to and from the key/value record that EzValue writes to a file.
 */
package com.ez08.tools;

import android.content.Intent;
import android.os.Bundle;

import com.ez08.support.net.EzMessage;
import com.ez08.support.util.EzValue;
import com.ez08.support.wire.Wire;

import java.io.Serializable;
import java.util.List;

public class IntentTools {

    /** Message name = action, one field per extra with the extra's value. */
    public static EzMessage intentToMessage(Intent intent) {
        return new EzMessage(toRec(intent.getAction(), intent.getExtras()), null);
    }

    /** The EzValue extra under key, or null if absent or of another type. */
    @SuppressWarnings("deprecation")
    public static EzValue safeGetEzValueFromIntent(Intent intent, String key) {
        Serializable v = intent.getSerializableExtra(key);
        return v instanceof EzValue ? (EzValue) v : null;
    }

    public static EzValue bundle2KeyValues(Bundle bundle) {
        return new EzValue(toRec("", bundle), null);
    }

    /** Each field as an extra of its own Java type; records and lists of records as EzValue. */
    public static Bundle keyValue2Bundle(Wire.Rec keyValues) {
        if (keyValues == null) {
            return null;
        }
        Bundle b = new Bundle();
        for (String key : keyValues.fields.keySet()) {
            Object v = keyValues.fields.get(key);
            if (v instanceof Integer) {
                b.putInt(key, (Integer) v);
            } else if (v instanceof Long) {
                b.putLong(key, (Long) v);
            } else if (v instanceof Float) {
                b.putFloat(key, (Float) v);
            } else if (v instanceof Double) {
                b.putDouble(key, (Double) v);
            } else if (v instanceof Boolean) {
                b.putBoolean(key, (Boolean) v);
            } else if (v instanceof String[]) {
                b.putStringArray(key, (String[]) v);
            } else if (v instanceof int[]) {
                b.putIntArray(key, (int[]) v);
            } else if (v instanceof byte[]) {
                b.putByteArray(key, (byte[]) v);
            } else if (v instanceof Wire.Rec || v instanceof List) {
                b.putSerializable(key, new EzValue(v, null));
            } else {
                b.putString(key, v == null ? null : v.toString());
            }
        }
        return b;
    }

    @SuppressWarnings("deprecation")
    private static Wire.Rec toRec(String name, Bundle bundle) {
        Wire.Rec rec = new Wire.Rec(name);
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object v = bundle.get(key);
                rec.put(key, v instanceof EzValue ? ((EzValue) v).getRawValue() : v);
            }
        }
        return rec;
    }
}
