/*
 * Stand-in for the maker's client library class com.ez08.support.net.EzMessage: a named record
 * (a request, a reply or a nested record of a schema type) whose fields are read through getKVData.
 */
package com.ez08.support.net;

import com.ez08.support.util.EzValue;
import com.ez08.support.wire.Wire;

import java.io.Serializable;

public class EzMessage implements Serializable {

    final Wire.Rec rec;
    private final String type;
    int requestCode;
    int expCode;
    String expMessage;

    /** type: the schema message name that types the fields; null means the record's own name. */
    public EzMessage(Wire.Rec rec, String type) {
        this.rec = rec;
        this.type = type != null ? type : rec.name;
    }

    /** Never null: an absent field gives an empty value. */
    public EzValue getKVData(String key) {
        return new EzValue(rec.get(key), EzMessageFactory.fieldType(type, key));
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getExpCode() {
        return expCode;
    }

    public String getExpMessage() {
        return expMessage;
    }

    public String description() {
        return rec.toString();
    }
}
