/*
 * Shows the user's own farms in a list with a header and footer, plus a dropdown menu of those
 * farms in which the one at FarmApp.currentFarmIndex is checked and named in the title. The
 * constructor makes the response handler and three broadcast receivers; onCreateView registers the
 * receivers and fires the my-farm request, and onDestroy unregisters them. Two preference flags
 * change the startup: "finish" in the default preferences ends the activity, and "isSoupon" in
 * "config" shows a tip layout only once. Network replies come back to the single handler tagged
 * with the ids passed with each request.
 */
package com.ez08.farmapp.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.event.EventTracker;
import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.storage.ImageCacheConfig;
import com.ez08.farmapp.entity.LocalFarmEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.view.ExListView;
import com.ez08.farmapp.view.MyFarmFooter;
import com.ez08.farmapp.view.MyFarmHeader;
import com.ez08.support.net.NetResponseHandler2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyFarmFragment extends Fragment implements View.OnClickListener {	
	/**
	 * Request ids passed to NetInterface with each call and returned to the shared handler.
	 */
	private final int reqNearbyId = 1000;
	private final int reqListId = 1002;
	private final int reqOrderId = 1001;
	/*
	 * 日志 输出
	 */
	boolean logEnabled = true;
	private BroadcastReceiver orderFinishReceiver;
	ImageView arrowIcon;
	
	private BroadcastReceiver refreshReceiver;
	private LinearLayout toggleLayout;
	LinearLayout menuLayout;
	
	LinearLayout createButton;
	
	ExListView farmList;	
	RelativeLayout networkErrorLayout;
	MyFarmAdapter adapter;
	private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Logos show the empty-farm placeholder while loading and on failure, and are cached in memory
     * and on disk.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_empty_farm).showImageOnFail(R.drawable.image_empty_farm).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();	
    TextView farmNameText;
    LinearLayout farmContainer;
    /**
     * 显示农场列表
     */
	final void showFarms() {
		// Rows are cleared first, so each call rebuilds the menu from farms.
		farmContainer.removeAllViews();
		// With no farms the arrow is removed from the layout, so the menu cannot be shown by hint.
		if (farms.size() > 0 && farms != null && getActivity() != null) {
			arrowIcon.setVisibility(View.VISIBLE);
			for (int i = 0; i < farms.size(); ++i) {
				View view = View.inflate(getActivity(),
						R.layout.farm_list_item, null);
				ImageView checkIcon = (ImageView) view.findViewById(R.id.localIcon);
				TextView itemText = (TextView) view.findViewById(R.id.farmName);
				ImageView logoImage = (ImageView) view.findViewById(R.id.farmLogo);				
				if (!((LocalFarmEntity) farms.get(i)).getLogo().equals("")) {
					imageLoader.displayImage(ImageCacheConfig.cachePath
									+ ((LocalFarmEntity) farms.get(i)).getLogo()
									+ "_large", logoImage, displayOptions);
				}
				farmContainer.addView(view);
				itemText.setText(((LocalFarmEntity) farms.get(i)).getName());
				// FarmApp.currentFarmIndex must be a valid index into farms whenever the list is
				// non-empty, or this get throws.
				LocalFarmEntity tempFarm = (LocalFarmEntity) farms.get(FarmApp.currentFarmIndex);
				// Rescans every row added so far after each new row, so the check mark ends up
				// only on the current farm. For example, with three farms and index 1, the first
				// pass hides row 0, the second pass checks row 1 and puts its name in the title,
				// and the third hides row 2 again.
				for (int j = 0; j < farmContainer.getChildCount(); ++j) {
					ImageView checkIconTemp = (ImageView) farmContainer
							.getChildAt(j).findViewById(R.id.localIcon);
					if (j == FarmApp.currentFarmIndex) {
						farmNameText.setText(tempFarm.getName());
						checkIconTemp.setVisibility(View.VISIBLE);			
					} else {
						checkIconTemp.setVisibility(View.GONE);
					}
				}
				// Each row's listener gets the farm and its index.
				view.setOnClickListener(new FarmItemClickListener(this, farms.get(i),i));
			}
		} else {
			arrowIcon.setVisibility(View.GONE);
		}
	}
	/**
	 * Farms shown in the menu and the list.
	 */
	List<LocalFarmEntity> farms = new ArrayList<LocalFarmEntity>();
	List selectedFarms = new ArrayList<LocalFarmEntity>();
	boolean ifFirst = true;
	boolean autoRefresh = true;
	NetResponseHandler2 responseHandler;
	private BroadcastReceiver farmInvalidateReceiver;
	private RelativeLayout headerLayout;
	MyFarmHeader header;
	MyFarmFooter footer;
	 
	/**
	 * The handler and receivers are made once here, so onCreateView can register them and
	 * onDestroy can unregister the same instances.
	 */
	public MyFarmFragment() {
		responseHandler = new MyFarmResponseHandler(this);
		farmInvalidateReceiver = new MyFarmInvalidateReceiver(this);
		orderFinishReceiver = new MyFarmReloadReceiver(this);
		refreshReceiver = new MyFarmNetworkReceiver(this);		
	}

	/**
	 * 显示菜单
	 */
	private void showMenu() {		
		menuLayout.setVisibility(View.VISIBLE);
		// The menu's children slide down from one full height above their own place to it over 300
		// ms. Each child starts half an animation length after the one before it.
		AnimationSet animationSet = new AnimationSet(true);
		arrowIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.arrow_up));
		new AlphaAnimation(0.0f, 1.0f);
		
		TranslateAnimation slideIn = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		slideIn.setDuration(300);
		animationSet.addAnimation(slideIn);
		LayoutAnimationController controller = new LayoutAnimationController(
				animationSet, 0.5f);
		menuLayout.setLayoutAnimation(controller);
		// While the menu is open, touches on it go to a listener that receives this fragment.
		menuLayout.setOnTouchListener(new MyFarmTouchListener(this));
	}

	/**
	 * 收起菜单
	 */
	final void hideMenu() {
		// Hides the menu at once; only showing is animated.
		arrowIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.arrow_down));
		menuLayout.setVisibility(View.GONE);
	}

	/**
	 * Returns true only for an active, available network. Otherwise it shows a toast before
	 * returning false.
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
	private RelativeLayout tipLayout;	
	private RelativeLayout tipLayout2;
	private RelativeLayout tipLayout3;
	
	private boolean showTip;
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
		case R.id.myFarmButton:
			hideMenu();
			Intent intent = new Intent("nofarm");
			getActivity().sendBroadcast(intent);
			FarmApp.isLocationReady = true;
			break;
		// Tapping the one-time tip hides it.
		case R.id.tipLayout:			
			tipLayout.setVisibility(View.GONE);
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("MainActivity", "onCreateView");
		// Logs a "login" event to the analytics tracker each time the view is created.
		EventTracker.onEvent(getActivity(),"login","login");
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// A stored "finish" flag is cleared, then the activity is finished and this package's
		// background processes are killed. The method still goes on to build the view.
		if (sp.getBoolean("finish", false)) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("finish", false);
			editor.commit();
			getActivity().finish();
			ActivityManager am = (ActivityManager) getActivity()
					.getSystemService(Context.ACTIVITY_SERVICE);
			am.killBackgroundProcesses(getActivity().getPackageName());
		}
		View view = View.inflate(getActivity(), R.layout.fragment_tab_myfarm,
				null);
		headerLayout = (RelativeLayout) view.findViewById(R.id.headerLayout);
		tipLayout = (RelativeLayout) view.findViewById(R.id.tipLayout);		
		//设置透明度
		tipLayout2 = (RelativeLayout) view.findViewById(R.id.tipLayout2);	
		tipLayout3 = (RelativeLayout) view.findViewById(R.id.tipLayout3);	
		tipLayout2.setAlpha(0.25f);	
		tipLayout3.setAlpha(0.25f);	
		SharedPreferences sp1 = getActivity().getSharedPreferences(
				"config", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp1.edit();
		// "isSoupon" defaults to true, so the tip appears on first launch. The flag is then stored
		// as false, and later launches leave the tip at its layout default.
		showTip = sp1.getBoolean("isSoupon", true);
		if (showTip) {
			tipLayout.setVisibility(View.VISIBLE);
			editor.putBoolean("isSoupon", false);
			editor.commit();
		}
		tipLayout.setOnClickListener(this);
		header = (MyFarmHeader) View.inflate(getActivity(), R.layout.my_farm_header, null);
		footer = (MyFarmFooter) View.inflate(getActivity(), R.layout.my_farm_footer, null);
		farmList = (ExListView) view.findViewById(R.id.myFarmList);	
		farmList.addHeaderView(header);
		farmList.addFooterView(footer);
		// The header and footer are added before the adapter is set, and the list starts with its
		// load-more part hidden.
		farmList.setLoadMoreVisible(false);
		menuLayout = (LinearLayout) view.findViewById(R.id.menuLayout);		
		farmContainer = (LinearLayout) view.findViewById(R.id.myFarmListContainer);
		createButton = (LinearLayout) view.findViewById(R.id.myFarmButton);
		createButton.setOnClickListener(this);		
		farmNameText = (TextView) view.findViewById(R.id.currentFarmName);
		adapter = new MyFarmAdapter(this);		
		farmList.setAdapter(adapter);
		
		arrowIcon = (ImageView) view.findViewById(R.id.myFarmArrow);
		toggleLayout = (LinearLayout) view.findViewById(R.id.toggleLayout);
		toggleLayout.setOnClickListener(this);
		// Three receivers: "farm_invalidate", "recharge_order_finish", and "refresh_main" plus
		// "recharge_order_finish" again, so a finished recharge reaches two receivers. All are
		// unregistered in onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction("farm_invalidate");
		getActivity().registerReceiver(farmInvalidateReceiver, filter);
		IntentFilter filter1 = new IntentFilter();
		filter1.addAction("recharge_order_finish");
		getActivity().registerReceiver(orderFinishReceiver, filter1);
		IntentFilter filter2 = new IntentFilter();
		filter2.addAction("refresh_main");
		filter2.addAction("recharge_order_finish");
		getActivity().registerReceiver(refreshReceiver, filter2);
		// Builds the menu from farms as it stands now (empty at creation, which hides the arrow),
		// then starts the list's refresh before the refresh listener is attached.
		showFarms();
		farmList.startRefresh();
		farmList.setOnRefreshListener(new MyFarmRefreshListener(this));
		networkErrorLayout = (RelativeLayout) view
				.findViewById(R.id.networkErrorLayout);		

		// With no network, the menu and list are hidden under the error layout; the request below
		// is still sent.
		if(!isNetworkAvailable()){
			networkErrorLayout.setVisibility(View.VISIBLE);
			menuLayout.setVisibility(View.GONE);
			farmList.setVisibility(View.GONE);
		}else{
			networkErrorLayout.setVisibility(View.GONE);
		}
		Button retryButton = (Button) view.findViewById(R.id.retryButton);
		retryButton.setOnClickListener(new MyFarmRetryClickListener(this));		
		// Fetches the user's farms; the reply reaches responseHandler tagged with reqNearbyId.
		NetInterface.getMyFarm(responseHandler, reqNearbyId);			
		return view;
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the three receivers registered in onCreateView, using the activity the
		// fragment is still attached to.
		getActivity().unregisterReceiver(farmInvalidateReceiver);
		getActivity().unregisterReceiver(refreshReceiver);
		if(orderFinishReceiver != null){
			getActivity().unregisterReceiver(orderFinishReceiver);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(logEnabled){
			Log.i("MainActivity", "onResume");
		}
	}
	
    /**
     * Mirrors the menu-visibility flag onto the root view so this tab's content is hidden when it
     * is not the shown one. Before onCreateView there is no view to change.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null)
        this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }
	
	
}
