/*
 * Shows one location as a marker on a Baidu map and offers driving routes to it in external map
 * apps. The location arrives through the launching Intent as latitude, longitude, title and
 * address. onCreate reads these extras and wires the views to this activity or to helper listener
 * classes. It then starts periodic location updates and calls setupMap to place the marker and
 * centre the map on it. Each route uses the app-wide FarmApp coordinates as its start and this
 * screen's coordinates as its destination. Map lifecycle calls are forwarded from onResume,
 * onPause and onDestroy, and a successful POI search replaces the marker with a result overlay.
 */
package com.ez08.farmapp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.map.overlay.PoiOverlayManager;

/**
 * 根据坐标查看地址的地图界面
 */
public class AddressMapActivity extends Activity implements OnClickListener,OnGetPoiSearchResultListener{
	private ImageView backView;
	private TextView titleView,addressView;
	private ImageView closeMenuView;
	private TextView menuToggleView,amapRouteView,baiduRouteView;
	RelativeLayout menuLayout;
	
	private FarmApp app;
	
	/**
	 * Created with a reference to this activity and registered with the LocationClient in
	 * initLocation.
	 */
	public MapLocationListener locationReceiver = new MapLocationListener(this);
	/**
	 * Destination coordinates from the launching Intent; both default to 0 when the extras are
	 * absent, which centres the map at 0,0.
	 */
	private double latitude,longitude;
	
	Button mapTypeButton;
	RadioGroup.OnCheckedChangeListener checkedChangeListener;
	MapView mapView;
	BaiduMap baiduMap;
	MyLocationConfiguration.LocationMode locationMode;
	
	LocationClient locationClient;
	/**
	 * Created in onCreate with this activity as its result listener and released in onDestroy.
	 */
	PoiSearch poiSearch = null;
	
	/**
	 * Holds the last POI search result, including null or failed ones, because onGetPoiResult
	 * stores it before checking it.
	 */
	PoiResult poiResult;
	BitmapDescriptor markerIcon;
	boolean firstLocate = true;
	String address = "";
	private String title = "";
	boolean mapReady = true;
	
	/**
	 * Renders the custom_info_box layout with the given text into a bitmap. The view has no
	 * parent, so it must be measured with UNSPECIFIED specs and laid out at its measured size
	 * before getDrawingCache can return a bitmap of that size.
	 */
	private BitmapDescriptor createInfoIcon(String text) {
		View view = LayoutInflater.from(this).inflate(R.layout.custom_info_box, null);
		TextView infoTextView = (TextView) view.findViewById(R.id.custom_info_box_view);
		infoTextView.setText(text);
		
		view.setDrawingCacheEnabled(true);
		int UNSPECIFIED = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(UNSPECIFIED, UNSPECIFIED);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		return BitmapDescriptorFactory.fromBitmap(view.getDrawingCache());
	}
	
	/**
	 * Places the single destination marker and moves the camera onto it; it needs baiduMap already
	 * assigned in onCreate.
	 */
	private void setupMap() {
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		baiduMap.setTrafficEnabled(false);
		
		LatLng markerPos = new LatLng(latitude, longitude);
		BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.markerpic); 
		OverlayOptions option = new MarkerOptions()
		    .position(markerPos)
		    .icon(markerIcon);
		baiduMap.addOverlay(option);
		
		MapStatusUpdate newMapStatus = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(markerPos).build());
		baiduMap.setMapStatus(newMapStatus);
		
		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
		baiduMap.setOnMapLoadedCallback(new MapLoadedListener(this));
	}
	
	/**
	 * GPS is on, and bd09ll coordinates match the LatLng values the map uses. Address lookup is
	 * requested, and the 1000 ms scan span makes fixes arrive about once a second until onDestroy
	 * stops the client.
	 */
	private void initLocation() {
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationReceiver);
		
		LocationClientOption locOption = new LocationClientOption();
		locOption.setOpenGps(true);
		locOption.setCoorType("bd09ll");
		locOption.setIsNeedAddress(true);
		locOption.setScanSpan(1000);

		locationClient.setLocOption(locOption);
		locationClient.start();
	}
	
	final void showInfoWindow(String address) {
		// Converting the destination to screen pixels and back gives the coordinate the projection
		// places at that pixel, which anchors the info window.
		LatLng latLng = new LatLng(latitude, longitude);
		Point point = baiduMap.getProjection().toScreenLocation(latLng);
		LatLng llInfo = baiduMap.getProjection().fromScreenLocation(point);
		// A y offset of 0 anchors the window at the point; clicks go to InfoWindowClickListener
		// with the same address text.
		InfoWindow infoWindow = new InfoWindow(createInfoIcon(address), llInfo, 0, new InfoWindowClickListener(this, address));
		
		baiduMap.showInfoWindow(infoWindow);				
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.img_menu_close:
			menuLayout.setVisibility(View.GONE);
			break;
		case R.id.btn_menu_route:
			// This button toggles the route menu, while the close icon only hides it.
			if (menuLayout.getVisibility() == View.VISIBLE) {
				menuLayout.setVisibility(View.GONE);
			} else {
				menuLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.btn_menu_amap_route:
			try {
				// The start is the app-wide FarmApp position and the destination is this screen's,
				// with the title as the destination name.
				String startLon = String.valueOf(FarmApp.longitude);
	    		Intent routeIntent = Intent.getIntent("androidamap://route?sourceApplication=softname&slat="+ String.valueOf(FarmApp.latitude) +"&slon="+ startLon +"&sname=起点&dlat="+ String.valueOf(latitude) +"&dlon="+ String.valueOf(longitude) +"&dname="+ title +"&dev=0&m=0&t=2");
	    		startActivity(routeIntent);
			} catch (Exception e) {
	    		e.printStackTrace();
	    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    		builder.setMessage("您尚未安装高德地图app或app版本过低，点击确认安装？");
	    		builder.setTitle("提示");
	    		builder.setPositiveButton("确认", new AmapInstallConfirmListener(this));
	    		builder.setNegativeButton("取消", new AddressMapDismissClickListener(this));
	    		builder.create().show();
	    	}
			break;
		case R.id.btn_menu_baidu_route:
			try {
				String startLon = String.valueOf(FarmApp.longitude);
				// In this intent: URI, the Intent section sets scheme bdapp and the target
				// package. Origin and destination are latitude,longitude pairs with empty names,
				// and the mode is driving.
				String uriString= "intent://map/direction?origin=latlng:" + String.valueOf(FarmApp.latitude) + "," + startLon + "|name:&destination=latlng:" + String.valueOf(latitude) + "," + String.valueOf(longitude) + "|name:&mode=driving&src=好农场#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
	    		
	    		Intent routeIntent = Intent.getIntent(uriString);
	    		startActivity(routeIntent);
			} catch (Exception e) {
	    		e.printStackTrace();
	    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    		builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
	    		builder.setTitle("提示");
	    		builder.setPositiveButton("确认", new BaiduInstallConfirmListener(this));
	    		builder.setNegativeButton("取消", new DismissDialogListener(this));
	    		builder.create().show();
	    	}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_map);
		
		// Registers with the application's activity list; onDestroy removes it again.
		app = ((FarmApp) this.getApplication());
		app.addActivity(this);
		
		mapTypeButton = (Button) this.findViewById(R.id.btn_map_style_tigger);
		
		backView = (ImageView) this.findViewById(R.id.btn_back);
		closeMenuView = (ImageView) this.findViewById(R.id.img_menu_close);
		menuToggleView = (TextView) this.findViewById(R.id.btn_menu_route);
		titleView = (TextView) this.findViewById(R.id.txt_shop_title);
		addressView = (TextView) this.findViewById(R.id.txt_shop_address);
		amapRouteView = (TextView) this.findViewById(R.id.btn_menu_amap_route);
		baiduRouteView = (TextView) this.findViewById(R.id.btn_menu_baidu_route);
		menuLayout = (RelativeLayout) this.findViewById(R.id.menu_layout);
		
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		
		Intent intent = getIntent();
		// The title is read from the extra key "tital", so callers must use that exact key.
		address = intent.getStringExtra("address");
		title = intent.getStringExtra("tital");
		latitude = intent.getDoubleExtra("latitude", 0);
		longitude = intent.getDoubleExtra("longitude", 0);
		titleView.setText(title);
		addressView.setText(address);
		mapTypeButton.setText("普通");
		
		menuLayout.setOnTouchListener(new AddressMapTouchListener(this));
		menuToggleView.setOnClickListener(this);
		baiduRouteView.setOnClickListener(this);
		amapRouteView.setOnClickListener(this);
		closeMenuView.setOnClickListener(this);
		backView.setOnClickListener(this);
		mapTypeButton.setOnClickListener(new LocationModeClickListener(this));
		
		RadioGroup group = (RadioGroup) this.findViewById(R.id.rg_map_type);
		checkedChangeListener = new MapTypeCheckedListener(this);
		group.setOnCheckedChangeListener(checkedChangeListener);
		
		mapView = (MapView) findViewById(R.id.basicmap);
		baiduMap = mapView.getMap();
		// Location display is enabled before initLocation starts delivering fixes.
		baiduMap.setMyLocationEnabled(true);

		initLocation();
		setupMap();
	}
	
	@Override
	protected void onDestroy() {
		// Releases what onCreate set up in order: the location client, the location layer, the map
		// view, then the POI search.
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		
		mapView.onDestroy();
		mapView = null;
		poiSearch.destroy();
		super.onDestroy();
		app.removeActivity(this);
	}
	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		// On success the found coordinates are shown as "lat: lng"; any error shows a not-found
		// toast.
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		} else {
			double lat = result.getLocation().latitude;
			double lng = result.getLocation().longitude;
			Toast.makeText(this, lat + ": " + lng, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onGetPoiResult(PoiResult result) {
		poiResult = result;
		// A null result or RESULT_NOT_FOUND stops here with a toast.
		if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
            return;
        }
		
		// On success the map is cleared, which removes the destination marker. A result overlay
		// then takes over marker clicks, adds the POI markers and zooms to fit them.
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			baiduMap.clear();
			baiduMap.clear();
			PoiOverlayManager poiOverlay = new AddressPoiListener(this, this.baiduMap, this);
        	baiduMap.setOnMarkerClickListener(poiOverlay);
        	poiOverlay.setPoiResult(result);
        	poiOverlay.addOverlays();
        	poiOverlay.zoomToOverlays();
			return;
        } 
		
		// For an ambiguous keyword the toast lists the suggested cities; for example, cities A and
		// B give "在A,B,找到结果". Other error codes fall through with no feedback.
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
			String str = "在";
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                str += cityInfo.city;
                str += ",";
            }
            str += "找到结果";
            Toast.makeText(this, str, Toast.LENGTH_LONG).show();
            return;
        }
	}
	
	@Override
	protected void onPause() {
	    // The MapView must follow the activity lifecycle, so pause and resume are forwarded to it
	    // before the super call.
	    mapView.onPause();
	    super.onPause();
	}
	
	@Override
	protected void onResume() {
	    mapView.onResume();
	    super.onResume();
	}
}
