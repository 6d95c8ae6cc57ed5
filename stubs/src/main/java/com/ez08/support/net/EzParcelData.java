/*
 * Stand-in for the maker's client library class com.ez08.support.net.EzParcelData: the supertype of
 * the values EzMessage.getKVData returns; for a list of records, arrayList holds the messages.
 */
package com.ez08.support.net;

import java.io.Serializable;
import java.util.ArrayList;

public class EzParcelData implements Serializable {

    public ArrayList<EzMessage> arrayList = new ArrayList<EzMessage>();
}
