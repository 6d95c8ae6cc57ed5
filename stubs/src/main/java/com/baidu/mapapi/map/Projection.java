/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Projection: maps coordinates to screen
 * points at a fixed scale of one pixel per millionth of a degree, and back.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

    private static final double SCALE = 1e6;

    Projection() {
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(latLng.longitude * SCALE), (int) Math.round(latLng.latitude * SCALE));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(point.y / SCALE, point.x / SCALE);
    }
}
