/*
 * Runs the app's main screen: a bottom bar of four tab views whose clicks go through onClick into
 * selectTab. selectTab has a FragmentPagerAdapter create or find the fragment for an index and
 * make it primary inside contentContainer. onCreate binds the views, marks the app visible in the
 * "config" preferences, sends the push registration ID to the server and registers broadcast
 * receivers. It then stores the screen size in FarmApp, builds the fragments and opens a starting
 * tab chosen from the login state and the "messageId" extra. onDestroy clears the visibility flag
 * and unregisters the receivers.
 */
package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.fragment.CustomerListFragment;
import com.ez08.farmapp.fragment.HomeFragment;
import com.ez08.farmapp.fragment.MyFarmFragment;
import com.ez08.farmapp.fragment.PersonFragment;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.storage.UserSession;
import com.ez08.support.net.NetResponseHandler2;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

	private LinearLayout contentContainer;
	private LinearLayout homeTab;
	private LinearLayout myFarmTab;
	private LinearLayout customerTab;
	private LinearLayout personTab;
	private TextView homeLabel;
	private ImageView homeIcon;
	private TextView customerLabel;
	private ImageView customerIcon;
	private TextView personLabel;
	private ImageView personIcon;

	private int normalColor;
	private int selectedColor;

	private FarmApp farmApp;

	private long lastBackPressTime;

	private SharedPreferences preferences;

	private String coordSystem = "gcj02";
	
	/**
	 * -1 matches no tab, so the first selectTab call with any index passes its guard.
	 */
	int currentTab=-1;
	
	/**
	 * Sent with the registration upload so responseHandler can tell this reply from others.
	 */
	private final int registerRequestCode = 1001;
	
	boolean isGuest = false;
	
	private BroadcastReceiver farmReceiver = new FarmActionReceiver(this);
	private BroadcastReceiver reloginReceiver = new ReloginReceiver(this);
	
	HomeFragment homeFragment;
	MyFarmFragment myFarmFragment;
	CustomerListFragment customerListFragment;
	PersonFragment personFragment;
	
	/**
	 * Never attached to a ViewPager: selectTab drives it by hand with instantiateItem,
	 * setPrimaryItem and finishUpdate, using contentContainer as the container.
	 */
	private FragmentPagerAdapter pagerAdapter = new MainPagerAdapter(
			MainActivity.this, getSupportFragmentManager());
	
	/**
	 * Makes one instance of each tab fragment and gives the person fragment the current session's
	 * cid as its "cid" argument; onCreate calls this before the first selectTab.
	 */
	private void initFragments(){
		homeFragment = new HomeFragment();
		myFarmFragment = new MyFarmFragment();
		customerListFragment = new CustomerListFragment();
		personFragment = new PersonFragment();
		Bundle bundle = new Bundle();
		bundle.putString("cid",UserSession.getCid());
		personFragment.setArguments(bundle);
		
	}
	
	/**
	 * Does nothing when the index is already currentTab, so tapping the shown tab does not redo
	 * the switch. Otherwise it resets the bar, highlights the chosen tab, gets the fragment at
	 * that adapter position and commits with finishUpdate. An index outside 0–3 only resets the
	 * bar but still becomes currentTab.
	 */
	final void selectTab(int tabindex) {
		if (tabindex != currentTab) {
			
			// Clearing every tab first leaves only the chosen one highlighted.
			resetTabIcons();
			
			switch (tabindex) {
			case 0:
				homeIcon.setImageResource(R.drawable.tuijian_b);
				homeLabel.setTextColor(selectedColor);
				HomeFragment homeFragment = (HomeFragment) pagerAdapter
						.instantiateItem(contentContainer, 0);
				pagerAdapter.setPrimaryItem(contentContainer, 0, homeFragment);
				pagerAdapter.finishUpdate(contentContainer);
				break;
			case 1:
				homeIcon.setImageResource(R.drawable.tuijian_b);
				homeLabel.setTextColor(selectedColor);
				MyFarmFragment myFarmFragment = (MyFarmFragment) pagerAdapter
						.instantiateItem(contentContainer, 1);
				pagerAdapter.setPrimaryItem(contentContainer, 0, myFarmFragment);
				pagerAdapter.finishUpdate(contentContainer);
				break;
			case 2:
				customerIcon.setImageResource(R.drawable.accessory_b);
				customerLabel.setTextColor(selectedColor);
				CustomerListFragment customerListFragment = (CustomerListFragment) pagerAdapter
						.instantiateItem(contentContainer, 2);
				pagerAdapter.setPrimaryItem(contentContainer, 0, customerListFragment);
				pagerAdapter.finishUpdate(contentContainer);
				break;
			case 3:
				personIcon.setImageResource(R.drawable.mine_b);
				personLabel.setTextColor(selectedColor);
				PersonFragment personFragment = (PersonFragment) pagerAdapter
						.instantiateItem(contentContainer, 3);
				pagerAdapter.setPrimaryItem(contentContainer, 0, personFragment);
				pagerAdapter.finishUpdate(contentContainer);
				break;
			default:
				break;
			}
			currentTab = tabindex;
		}
	}

	/**
	 * Restores the unselected image and the normal color for home, customer and person; the
	 * my-farm tab has no icon or label field, so it is not touched.
	 */
	private void resetTabIcons() {

		homeIcon.setImageResource(R.drawable.tuijian_a);
		personIcon.setImageResource(R.drawable.mine_a);
		customerIcon.setImageResource(R.drawable.accessory);

		homeLabel.setTextColor(normalColor);
		personLabel.setTextColor(normalColor);
		customerLabel.setTextColor(normalColor);
	}

	/**
	 * Reads both colors once for selectTab and resetTabIcons; onCreate must call this before any
	 * selectTab, because the icon and label fields stay null until here.
	 */
	private void initViews() {

		contentContainer = (LinearLayout) findViewById(R.id.content_container);
		normalColor = getResources().getColor(R.color.gray666);
		selectedColor = getResources().getColor(R.color.blue1);

		homeTab = (LinearLayout) findViewById(R.id.home_tab);
		//加载4个按钮
		myFarmTab = (LinearLayout) findViewById(R.id.my_farm_tab);
		customerTab = (LinearLayout) findViewById(R.id.customer_tab);
		personTab = (LinearLayout) findViewById(R.id.person_tab);

		homeTab.setOnClickListener(this);
		myFarmTab.setOnClickListener(this);
		customerTab.setOnClickListener(this);
		personTab.setOnClickListener(this);

		homeLabel = (TextView) findViewById(R.id.home_label);
		customerLabel = (TextView) findViewById(R.id.customer_label);
		personLabel = (TextView) findViewById(R.id.person_label);

		// Starting colors show home as selected; the first selectTab resets and repaints them.
		homeLabel.setTextColor(selectedColor);
		customerLabel.setTextColor(normalColor);
		personLabel.setTextColor(normalColor);

		homeIcon = (ImageView) findViewById(R.id.home_icon);
		customerIcon = (ImageView) findViewById(R.id.customer_icon);
		personIcon = (ImageView) findViewById(R.id.person_icon);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.home_tab:
			Log.i("MainActivity", "主页被点击了");
			// A logged-out user, or a session without FarmApp.isLogin, gets tab 0. A logged-in
			// user whose location is not ready goes to tab 1 instead, and otherwise to tab 0.
			if (!UserSession.isLoggedIn()) {
				selectTab(0);
			} else {
				if (!FarmApp.isLogin) {
					selectTab(0);
				} else if (!FarmApp.isLocationReady) {
					selectTab(1);
				} else {
					selectTab(0);
				}

			}
			break;
		case R.id.my_farm_tab:
			selectTab(1);
			break;
		case R.id.customer_tab:
			Log.i("MainActivity", "订单被点击了");
			// Broadcast on every tap, even when the customer tab is already shown.
			sendBroadcast(new Intent("refresh_list"));
			selectTab(2);
			break;

		case R.id.person_tab:
			Log.i("MainActivity", "我被点击了");
			selectTab(3);
			break;

		default:
			break;
		}
	}
	
	private final NetResponseHandler2 responseHandler = new RegistrationResultHandler(MainActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		farmApp = (FarmApp) getApplication();
		farmApp.addActivity(MainActivity.this);
		// "isAppVisialbe" stays true while this activity lives; onDestroy writes false.
		preferences = getSharedPreferences("config", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("isAppVisialbe", true);
		editor.commit();
		initViews();
		// The push service's registration ID goes to the server under registerRequestCode.
		String id = JPushInterface.getRegistrationID(this);
		Log.i("RegistrationID",id);
		NetInterface.storeRegistrationId(responseHandler, registerRequestCode, id);
		IntentFilter reloginfilter = new IntentFilter();
		reloginfilter.addAction("relogin");
		registerReceiver(reloginReceiver, reloginfilter);
		// "nofarm" and "myfarm" go to farmReceiver; "relogin" goes to reloginReceiver.
		IntentFilter filter = new IntentFilter();
		filter.addAction("nofarm");
		filter.addAction("myfarm");
		registerReceiver(farmReceiver, filter);
		//记录设备的基本信息
		DisplayMetrics dm = new DisplayMetrics();
        // Kept in static FarmApp fields that other screens, such as MessageActivity, read to size
        // their layouts.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        FarmApp.screenWidth = dm.widthPixels;
        FarmApp.screenHeight = dm.heightPixels;
		
		Intent intent = getIntent();
		isGuest = intent.getBooleanExtra("youke", false);
		// messageId 1 is sent by MessageActivity when it returns here. A logged-in user then opens
		// tab 3, any other value opens tab 1, and a logged-out user starts on tab 0.
		int a=intent.getIntExtra("messageId",0);
		initFragments();
		if (UserSession.isLoggedIn()) {
			if (a==1) {
				selectTab(3);
			}else {
				selectTab(1);
			}
		} else {
			selectTab(0);
		}
		sendBroadcast(new Intent("finish_to_main"));
		// The relogin receiver also listens for "recharge_order_finish".
		IntentFilter chargesuccess = new IntentFilter();
		chargesuccess.addAction("recharge_order_finish");
		registerReceiver(reloginReceiver, chargesuccess);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

		@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("MainActivity", "onDestroy");
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("isAppVisialbe", false);
		editor.commit();
		// One unregister removes every filter this receiver was registered with, including the one
		// added for recharges.
		unregisterReceiver(reloginReceiver);
		unregisterReceiver(farmReceiver);
		farmApp.removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isExit = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// lastBackPressTime starts at 0, so the first press always shows the toast. Example: a
			// press at 10000 ms shows it and stores 10000; a press at 11500 (gap 1500) finishes; a
			// press at 12500 instead (gap 2500) shows the toast again.
			if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
				Toast.makeText(MainActivity.this, "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
			}
			// Back is consumed in both branches; other keys go to the superclass.
			isExit = true;
			break;

		default:
			break;
		}
		
		if (isExit) {
			return isExit;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
