/*
 * Stand-in for the Baidu search SDK's com.baidu.mapapi.search.core.RouteLine: the Parcelable base of
 * the app's copied com.baidu.mapapi.search.route.TransitRouteLine; it parcels its route type.
 */
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

public class RouteLine implements Parcelable {

    private TYPE type;

    protected RouteLine() {
    }

    protected RouteLine(Parcel in) {
        int t = in.readInt();
        type = t < 0 ? null : TYPE.values()[t];
    }

    protected void setType(TYPE type) {
        this.type = type;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type == null ? -1 : type.ordinal());
    }

    public enum TYPE {
        TRANSITSTEP
    }
}
