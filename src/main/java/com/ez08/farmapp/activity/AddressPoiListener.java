/*
 * Handles taps on POI markers drawn by the map overlay: the base click handling runs first, then a
 * detail search for the tapped POI starts through the owning activity's search object, keyed by
 * the POI's uid.
 */
package com.ez08.farmapp.activity;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.ez08.farmapp.map.overlay.PoiOverlayManager;

class AddressPoiListener extends PoiOverlayManager {
	
	final AddressMapActivity activity;
	
	public AddressPoiListener(AddressMapActivity activity, BaiduMap baiduMap, Context context) {
		super(baiduMap, context);
		this.activity = activity;
	}
	
	@Override
	public boolean onItemClick(int index) {
		super.onItemClick(index);
		// index is the tapped item's position in the current result's POI list, so the overlay
		// must still be showing that result; returning true marks the tap as consumed.
		PoiInfo poiInfo = (PoiInfo) getPoiResult().getAllPoi().get(index);
		activity.poiSearch.searchPoiDetail((new PoiDetailSearchOption())
				.poiUid(poiInfo.uid));
		
		return true;
	}
}
