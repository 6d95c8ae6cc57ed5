/*
 * Stand-in for the Baidu search SDK's com.baidu.mapapi.search.poi.PoiResult: the places a search
 * found (the stand-in search makes none).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {

    private final List<PoiInfo> pois = new ArrayList<PoiInfo>();
    private final List<CityInfo> cities = new ArrayList<CityInfo>();

    PoiResult() {
    }

    public List<PoiInfo> getAllPoi() {
        return pois;
    }

    public List<CityInfo> getSuggestCityList() {
        return cities;
    }
}
