package com.ez08.farmapp.map.overlay;

import android.content.Context;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a POI search result into up to 10 numbered map markers and routes clicks on them to
 * onItemClick with the POI's index in the result list. setPoiResult sets the data and the
 * inherited addOverlays draws it. onMarkerClick accepts only markers this manager added.
 */
public class PoiOverlayManager extends OverlayManager {

    private PoiResult poiResult = null;
    Context context;

    public PoiOverlayManager(BaiduMap map, Context context) {
        super(map);
        this.context=context;
    }

    /**
     * 设置POI数据
     *
     * @param poiResult 设置POI数据
     */
    public void setPoiResult(PoiResult poiResult) {
        this.poiResult = poiResult;
    }

    /**
     * 根据POI数据生成最多10个带序号图标的标记
     *
     * @return 标记列表，无数据时为null
     */
    @Override
    public final List buildOptions() {
        List<OverlayOptions> markerList = null;
        if(poiResult == null || poiResult.getAllPoi() == null)
            return null;
        markerList = new ArrayList<OverlayOptions>();
        // t counts the markers made and i indexes POIs. POIs without a location are skipped
        // without using a number, so the icons run from Icon_mark1.png to Icon_mark10.png. For
        // example, if POI 0 has no location, POI 1 gets Icon_mark1.png.
        int t = 0;
        for (int i = 0; i < poiResult.getAllPoi().size() && t < 10; i++) {
            if (poiResult.getAllPoi().get(i).location == null) {
                continue;
            }
            t++;
            Bundle bundle = new Bundle();
            // Stores the POI's index i in the full result list, not the marker number t.
            bundle.putInt("index", i);
            MarkerOptions markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory
                            .fromAssetWithDpi("Icon_mark" + t + ".png")).extraInfo(bundle)
                    .position(poiResult.getAllPoi().get(i).location);
            markerList.add(markerOption);
        }
        return markerList;
    }

    /**
     *覆写此方法以响应点击事件
     *
     * @param i 被点击的poi在
     *          PoiResult中poi列表的index
     * @return true 如果覆写此方法，需要返回true
     */
    public boolean onItemClick(int i) {

        // The default does nothing and returns false; subclasses override it to react.
        return false;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    // 覆写 BaiduMap.OnMarkerClickListener 的 onMarkerClick 方法

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Only markers in this manager's overlays that carry extra info are dispatched, using the
        // "index" stored when they were built.
        if (this.overlays.contains(marker) && marker.getExtraInfo() != null) {
            return onItemClick(marker.getExtraInfo().getInt("index"));
        }
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
