/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.model.LatLngBounds: an area of the map (the
 * stand-in map does not zoom, so it keeps no points).
 */
package com.baidu.mapapi.model;

public class LatLngBounds {

    LatLngBounds() {
    }

    public static final class Builder {

        public Builder include(LatLng point) {
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
