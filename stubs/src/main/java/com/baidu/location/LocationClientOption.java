/*
 * Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption: only the scan
 * span matters to the stand-in device.
 */
package com.baidu.location;

public class LocationClientOption {

    int scanSpan;

    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String type) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    /** ms between fixes; below 1000 the client reports once. */
    public void setScanSpan(int span) {
        scanSpan = span;
    }
}
