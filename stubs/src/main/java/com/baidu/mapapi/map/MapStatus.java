/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatus: the map's view (the stand-in
 * map does not move, so it keeps nothing).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

    MapStatus() {
    }

    public static final class Builder {

        public Builder target(LatLng target) {
            return this;
        }

        public MapStatus build() {
            return new MapStatus();
        }
    }
}
