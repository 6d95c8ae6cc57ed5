/*
 * Stand-in for the Baidu search SDK's Parcelable creator of
 * com.baidu.mapapi.search.route.TransitRouteLine (class g in the SDK, named by TransitRouteLine's
 * CREATOR field).
 */
package com.baidu.mapapi.search.route;

import android.os.Parcel;
import android.os.Parcelable;

final class g implements Parcelable.Creator<TransitRouteLine> {

    public TransitRouteLine createFromParcel(Parcel in) {
        return new TransitRouteLine(in);
    }

    public TransitRouteLine[] newArray(int size) {
        return new TransitRouteLine[size];
    }
}
