/*
 * Builds the home tab: a pull-to-refresh farm list with a gallery header, a dropdown menu of
 * farms, and a full-screen popup of up to three recently chosen cities. onCreateView wires the
 * views, registers a broadcast receiver and starts the ad, my-farm and area-info requests, whose
 * replies all go to the one response handler made in the constructor and are told apart by the
 * request ids. The recent cities live in the "config" preferences under "name1" to "name3";
 * saveCity writes them and updateCityViews reads them back into the popup, so prefs must be set up
 * before either runs. The receiver registered in onCreateView is unregistered in onDestroy.
 */
package com.ez08.farmapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.storage.ImageCacheConfig;
import com.ez08.farmapp.entity.CityBean;
import com.ez08.farmapp.entity.LocalFarmEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.view.ExListView;
import com.ez08.farmapp.view.HomeGalleryHeader;
import com.ez08.support.net.NetResponseHandler2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener{
	private TextView searchText;
	private LinearLayout createButton; 
	private View placeholderView;
	/**
	 * Request ids passed to NetInterface; the shared response handler receives them back to tell
	 * which reply it is handling.
	 */
	private final int reqMyFarmId = 1005;
	/**
	 * 附近农场请求
	 */
	private final int reqNearbyId = 1000;
	private final int reqListId = 1001;
	private final int reqPageId = 1002;
	
	private final int reqExtraId = 1003;
	ImageView arrowIcon;
	private LinearLayout toggleLayout;
	LinearLayout menuLayout;
	private LinearLayout farmListContainer;
	LinearLayout anchorLayout;
	RelativeLayout popupLayout;
	ExListView farmList;
	PopupWindow cityPopup;
	private LinearLayout cityLayout;
	HomeGalleryHeader galleryHeader;
	RelativeLayout networkErrorLayout;
	BaseAdapter adapter;
	boolean isLoading = false;
	/**
	 * Page size for the farm list.
	 */
	private final int pageSize = 10;
	TextView locationText;
	View popupView;
	TextView firstCityText;
	TextView secondCityText;
	TextView thirdCityText;
	RelativeLayout recentCitiesLayout;
	/**
	 * Lists backing the farm list and city data.
	 */
	List<LocalFarmEntity> nearbyFarms = new ArrayList<LocalFarmEntity>();
	List<CityBean> hotFarms = new ArrayList<CityBean>();
	private HomeLocationBroadcast locationReceiver;
	
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor; 
	/**
	 * Farm entries rendered into the dropdown menu by showFarms.
	 */
	List farmEntities = new ArrayList<LocalFarmEntity>();
	ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Logos show the empty-farm placeholder while loading and on failure, and are cached in memory
     * and on disk.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
    .showImageOnLoading(R.drawable.image_empty_farm)
    .showImageOnFail(R.drawable.image_empty_farm)
    .cacheInMemory(true)
    .cacheOnDisk(true)
    .considerExifParams(true)
    .build();
    CityBean city;
    /**
     * Name of the city now in use; saveCity never records it as a recent city.
     */
    String currentCity;
    
    /**
     * In-memory copies of the three stored recent cities, refreshed from prefs by saveCity and
     * updateCityViews.
     */
    String recentCity1 = "";
    String recentCity2 = "";
    String recentCity3 = "";
    
    
    /**
     * 用来保存切换过的城市
     * @param address
     */
	void saveCity(String address)
	{		

		// Reread the stored names so the duplicate check and the shift below use the latest saved
		// state. address must be non-null, since equals is called on it.
		recentCity1 = prefs.getString("name1", null);
		recentCity2 = prefs.getString("name2", null);
		recentCity3 = prefs.getString("name3", null);
		// A name already in the list, or the current city, changes nothing, so no duplicates are
		// stored.
		if(address.equals(recentCity1)==true||address.equals(recentCity2)==true||address.equals(recentCity3)==true||address.equals(currentCity)==true)
		{
			
		}else
		{
			// Shift down by one: name2 moves to name3 and name1 to name2, and the new address
			// becomes name1; the old name3 is dropped. For example A, B, C plus D gives D, A, B. A
			// slot is only written when its source is non-empty, so with only A stored, D gives D,
			// A and name3 stays as it was.
			if(recentCity2!=null&&!recentCity2.equals(""))
			{
				prefsEditor.putString("name3", recentCity2);
			}
			if(recentCity1!=null&&!recentCity1.equals(""))
			{
				prefsEditor.putString("name2", recentCity1);
			}
			if(address!=null&&!address.equals(""))
			{
				prefsEditor.putString("name1", address);
			}
			// Commit before refreshing the popup, because updateCityViews reads the values back
			// from prefs.
			prefsEditor.commit();
			updateCityViews();
		}
	}

    
    
    /**
     * 填充农场列表和点击事件
     * @param farms
     */
	void showFarms(List farms) {
		placeholderView = View.inflate(getActivity(), R.layout.farm_menu_item,
				null);
		ImageView checkIcon = (ImageView) placeholderView
				.findViewById(R.id.localIcon);
		checkIcon.setVisibility(View.VISIBLE);
		// Clear the old rows first so that calling this again rebuilds the menu instead of
		// appending to it.
		farmListContainer
				.removeAllViews();
		// With farms, the toggle opens the menu and the arrow shows. With none, the toggle is not
		// clickable and the arrow is hidden but still takes its space.
		if (farms.size() > 0 && farms != null && getActivity() != null) {
			toggleLayout.setClickable(true);
			arrowIcon.setVisibility(View.VISIBLE);
			for (int i = 0; i < farms.size(); ++i) {
				View view = View.inflate(getActivity(),
						R.layout.farm_list_item, null);
				TextView itemText = (TextView) view
						.findViewById(R.id.farmName);
				checkIcon = (ImageView) view.findViewById(R.id.localIcon);
				ImageView logoImage = (ImageView) view
						.findViewById(R.id.farmLogo);
				// A logo is only requested when the farm has a non-empty logo name; the image path
				// is the cache path plus that name plus "_large". Otherwise the row keeps the
				// layout's default image.
				if (!((LocalFarmEntity)farms.get(i)).getLogo().equals("")) {
					imageLoader
							.displayImage(ImageCacheConfig.cachePath
									+ ((LocalFarmEntity) farms.get(i))
											.getLogo() + "_large",
									logoImage, displayOptions);
				}
				farmListContainer.addView(view);
				itemText.setText(((LocalFarmEntity) farms.get(i)).getName());
				LocalFarmEntity farmEntity = (LocalFarmEntity) farms.get(i);				
				// Each row's listener gets its index, the whole list and the entity, so a click
				// can tell which farm was chosen.
				view.setOnClickListener(new HomeFarmMenuClickListener(this, i, farms, farmEntity));
			}
		} else {
			toggleLayout.setClickable(false);
			arrowIcon.setVisibility(View.INVISIBLE);
		}
	}    
	/**
	 * Single handler for every network reply of this fragment, created once in the constructor.
	 */
	NetResponseHandler2 responseHandler;
	boolean firstLoad = true;
	public HomeFragment() {
		responseHandler = new HomeResponseHandler(this);
	}
	  
	/**
	 * Shows each stored recent city in its own text view in the popup and hides empty slots. When
	 * name1 is empty the whole recent-cities block is hidden as well, because name1 is always the
	 * first slot filled. Each slot gets its own listener type.
	 */
	final void updateCityViews()
	{
		recentCity1 = prefs.getString("name1", null);
		recentCity2 = prefs.getString("name2", null);
		recentCity3 = prefs.getString("name3", null);
		if(recentCity1==null||recentCity1.equals(""))
		{
			firstCityText.setVisibility(View.GONE);
			recentCitiesLayout.setVisibility(View.GONE);
		}else{
			recentCitiesLayout.setVisibility(View.VISIBLE);
			firstCityText.setVisibility(View.VISIBLE);
			firstCityText.setText(recentCity1);	
			firstCityText.setOnClickListener(new CityConfirmClickListener(this));
		}
		if(recentCity2==null||recentCity2.equals(""))
		{
			secondCityText.setVisibility(View.GONE);
		}else{
			secondCityText.setVisibility(View.VISIBLE);
			secondCityText.setText(recentCity2);	
			secondCityText.setOnClickListener(new DistrictClickListener(this));
		}
		if(recentCity3==null||recentCity3.equals(""))
		{
			thirdCityText.setVisibility(View.GONE);
		}else{
			thirdCityText.setVisibility(View.VISIBLE);
			thirdCityText.setText(recentCity3);
			thirdCityText.setOnClickListener(new StreetClickListener(this));
		}
	}

	 
	/**
	 * Makes a new full-screen PopupWindow over popupView each time it is called and shows it below
	 * anchorLayout. While it is open, anchorLayout is hidden and popupLayout shown.
	 */
	final void showPopup()
	{
        cityPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
        		ViewGroup.LayoutParams.MATCH_PARENT);
        cityPopup.setFocusable(true);
        cityPopup.setOutsideTouchable(false);
        // Focusable with a background drawable set, so the popup takes key input and can be
        // dismissed by the back key.
        cityPopup.setBackgroundDrawable(new BitmapDrawable());
        cityPopup.showAsDropDown(anchorLayout);
        anchorLayout.setVisibility(View.GONE);
        popupLayout.setVisibility(View.VISIBLE);
        // The dismiss listener is attached after showing. It receives this fragment, so it can
        // handle the views changed above.
        cityPopup.setOnDismissListener(new PopupDismissListener(this));
	}
	
	

	/**
	 * 显示菜单，同时为menuLayout设监听器
	 */
	private void showMenu() {
		menuLayout.setVisibility(View.VISIBLE);
		arrowIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.arrow_up));
		// While the menu is open, touches on menuLayout go to a listener that receives this
		// fragment.
		menuLayout.setOnTouchListener(new TouchDismissListener(this));		
	}
	
	
	/**
	 * 收起popup
	 */
	final void dismissPopup()
	{
		// cityPopup stays null until showPopup has run once, so the check lets this be called at
		// any time.
		if(cityPopup!=null)
		{
			cityPopup.dismiss();
		}
	}

	/**
	 * 收起菜单
	 */
	final void hideMenu() {
		menuLayout.setVisibility(View.GONE);
		arrowIcon.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));		
	}

	/**
	 * Returns true only when an active network exists and reports itself available. Otherwise it
	 * shows a toast as a side effect before returning false, so every call on a dead network shows
	 * a message.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isAvailable()) {
			return true;
		} else {
			Toast.makeText(getActivity(), "没有可用网络", Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toggleLayout:
			if (menuLayout.getVisibility() == View.VISIBLE) {
				hideMenu();
			} else {
				showMenu();
			}
			break;
		// Closes the menu, announces the "nofarm" action to any receiver, and marks the location
		// as ready in FarmApp.
		case R.id.myFarmButton:
			hideMenu();
			Intent intent = new Intent("nofarm");
			getActivity().sendBroadcast(intent);
			FarmApp.isLocationReady = true;
			break;
		}
	}
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		// Listens for location results, finished recharge orders and re-login. It is unregistered
		// in onDestroy, so the two must stay paired.
		locationReceiver = new HomeLocationBroadcast(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("baidu.location");
		filter.addAction("recharge_order_finish");
		filter.addAction("relogin");
		getActivity().registerReceiver(locationReceiver, filter);
		View view = View.inflate(getActivity(), R.layout.fragment_tab_home,
				null);
		networkErrorLayout = (RelativeLayout) view
				.findViewById(R.id.networkErrorLayout);
		Button retryButton = (Button) view.findViewById(R.id.retryButton);
		retryButton.setOnClickListener(new LocateClickListener(this));		
		// The cast needs the error layout's parent to be a LinearLayout. The layout is stretched
		// to the screen size from FarmApp so it covers the whole tab.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) networkErrorLayout.getLayoutParams();
		params.width = FarmApp.screenWidth;
		params.height = FarmApp.screenHeight;
		networkErrorLayout.setLayoutParams(params);
		farmList = (ExListView) view.findViewById(R.id.farmList);
		locationText = (TextView) view.findViewById(R.id.location);
		toggleLayout = (LinearLayout) view.findViewById(R.id.toggleLayout);
		toggleLayout.setOnClickListener(this);
		arrowIcon = (ImageView) view.findViewById(R.id.arrowIcon);
		anchorLayout = (LinearLayout) view.findViewById(R.id.anchorLayout);		
		menuLayout = (LinearLayout) view.findViewById(R.id.menuLayout);
		farmListContainer = (LinearLayout) view.findViewById(R.id.farmListContainer);
		createButton = (LinearLayout) view.findViewById(R.id.myFarmButton);
		createButton.setOnClickListener(this);		
		popupLayout = (RelativeLayout) view.findViewById(R.id.popupLayout);
		searchText = (TextView) view.findViewById(R.id.searchText);
		galleryHeader = (HomeGalleryHeader) View.inflate(getActivity(), R.layout.home_gallery_header, null);	
		farmList.addHeaderView(galleryHeader);
		adapter = new HomeFarmAdapter(this);		
		farmList.setAdapter(adapter);
		// Ads and the user's farms are requested at once; their replies come back to
		// responseHandler as reqListId and reqMyFarmId.
		NetInterface.getAd(responseHandler, reqListId);
		NetInterface.getMyFarm(responseHandler, reqMyFarmId);
		popupView = View.inflate(getActivity(), R.layout.popup_city_layout, null);
		// prefs and its editor must exist before updateCityViews below and before any saveCity
		// call, since both read or write them.
		prefs = getActivity().getSharedPreferences("config", Activity.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		
		firstCityText = (TextView) popupView.findViewById(R.id.firstCityText);
		secondCityText = (TextView) popupView.findViewById(R.id.secondCityText);
		thirdCityText = (TextView) popupView.findViewById(R.id.thirdCityText);
		recentCitiesLayout = (RelativeLayout) popupView.findViewById(R.id.recentCitiesLayout);
		updateCityViews();
		ImageView searchImage = (ImageView) view.findViewById(R.id.searchImage);
		searchImage.setOnClickListener(new SearchOpenClickListener(this));   
		cityLayout = (LinearLayout) view.findViewById(R.id.cityLayout);		
		cityLayout.setOnClickListener(new HomeRefreshClickListener(this));
		farmList.setOnRefreshListener(new HomeRefreshListener(this));
		farmList.setOnItemClickListener(new HomeItemClickListener(this));
		searchText.setOnClickListener(new HomeActionClickListener(this));	
		// The real position is used only when a device id exists and both coordinates are
		// non-zero. Otherwise fixed fallback coordinates are sent with an empty device id.
		if (!TextUtils.isEmpty(FarmApp.deviceId)
				&& FarmApp.longitude != 0.0 && FarmApp.latitude != 0.0) {
			NetInterface.getAreaInfo(responseHandler, reqNearbyId,
					FarmApp.longitude, FarmApp.latitude, FarmApp.deviceId);
		} else {
			NetInterface.getAreaInfo(responseHandler, reqNearbyId,
					116.49267, 40.012113, "");
		}
		// The error cover is shown or hidden only here at creation; the requests above are sent
		// either way.
		if (!isNetworkAvailable()) {
			networkErrorLayout.setVisibility(View.VISIBLE);
		} else {
			networkErrorLayout.setVisibility(View.GONE);
		}
		// Renders the menu from farmEntities as it stands now; while it is still empty this leaves
		// the toggle disabled and the arrow hidden.
		showFarms(farmEntities);
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in onCreateView.
		getActivity().unregisterReceiver(locationReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
	}	

    
    
    /**
     * Mirrors the menu-visibility flag onto the root view so this tab's content is hidden when it
     * is not the shown one. Before onCreateView there is no view, so nothing changes.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null)
        this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }
}
