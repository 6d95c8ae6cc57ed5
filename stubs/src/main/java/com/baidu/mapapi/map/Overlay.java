/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Overlay: something added to a map.
 */
package com.baidu.mapapi.map;

public class Overlay {

    BaiduMap map;

    Overlay() {
    }

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
        }
    }
}
