/*
 * Stand-in for the Baidu location SDK's com.baidu.location.BDLocation: one position fix. The
 * stand-in device takes it from the system properties farm.location.lat, farm.location.lng
 * (decimal degrees, default 0) and farm.location.addr (the address text, default "").
 */
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String addr;

    BDLocation() {
        latitude = Double.parseDouble(System.getProperty("farm.location.lat", "0"));
        longitude = Double.parseDouble(System.getProperty("farm.location.lng", "0"));
        addr = System.getProperty("farm.location.addr", "");
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addr;
    }

    public float getRadius() {
        return 0f;
    }
}
