/*
 * Stand-in for the Baidu search SDK's com.baidu.mapapi.search.poi.PoiDetailSearchOption: which
 * place to look up.
 */
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {

    public PoiDetailSearchOption poiUid(String uid) {
        return this;
    }
}
