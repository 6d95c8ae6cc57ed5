/*
 * Base for groups of map overlays. A subclass supplies a list of OverlayOptions through
 * buildOptions. addOverlays removes anything this manager added earlier, rebuilds the options and
 * adds each one to the map, keeping the returned overlays. removeOverlays takes those overlays off
 * the map, and zoomToOverlays fits the view to the positions of the markers among them.
 */
package com.ez08.farmapp.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类提供一个能够显示和管理多个Overlay的基类
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    /**
     * Options from the last addOverlays call; cleared together with overlays.
     */
    private List options = null;

    BaiduMap map = null;
    /**
     * Overlays returned by the map for each option, in the same order. onMarkerClick in subclasses
     * checks membership here.
     */
    List overlays = null;

    public OverlayManager(BaiduMap map) {
        this.map = map;

        // In the constructor both fields are still null, so both lists are always created.
        if (options == null) {
            this.options = new ArrayList<OverlayOptions>();
        }
        if (overlays == null) {
            this.overlays = new ArrayList();
        }
    }

    /**
     * 设置Overlay数据
     * 覆写此方法以设置覆盖物在地图上显示的数据list
     */
    public abstract List buildOptions();
    /**
     * 将所有Overlay 添加到地图上
     */
    public final void addOverlays() {
        if (map != null) {
            removeOverlays();
            // buildOptions is called twice. The list from the second call is the one added, so it
            // should return the same content each time.
            if (buildOptions() != null) {
                options.addAll(buildOptions());
            }
            for (OverlayOptions option : (List<OverlayOptions>) this.options) {
                overlays.add(this.map.addOverlay(option));
            }
        }
    }

    /**
     * 将所有Overlay 从 地图上消除
     */
    public final void removeOverlays() {
        if (map != null) {
            for (Overlay marker : (List<Overlay>) this.overlays) {
                marker.remove();
            }
            this.options.clear();
            this.overlays.clear();
        }
    }

    /**
     * 缩放地图，使所有Overlay都在合适的视野内<br>
     * 注： 该方法只对Marker类型的overlay有效
     */
    public void zoomToOverlays() {
        // Does nothing when no overlays have been added. Only Marker positions are included in the
        // bounds.
        if (map != null && overlays.size()>0)  {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay overlay : (List<Overlay>) this.overlays) {
                // polyline 中的点可能太多，只按marker 缩放
                if (overlay instanceof Marker) {
                    builder.include(((Marker) overlay).getPosition());
                }
            }
            this.map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
