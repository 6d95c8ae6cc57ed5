/*
 * Collects a new delivery address and submits it. A dialog with three cascading wheels picks
 * province, city and district; each wheel change rewrites the inherited firstProvince, firstCity
 * and firstDistrict fields. Confirming the dialog copies those fields into the area label. Saving
 * validates the form, joins the area label and the detail address into one string, and sends it
 * through NetInterface.setCustomerAddress with a loading dialog shown. The reply goes to the
 * handler built from this activity.
 */
package com.ez08.farmapp.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.area.ArrayWheelAdapter;
import com.ez08.farmapp.area.OnWheelChangedListener;
import com.ez08.farmapp.area.WheelView;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.NetResponseHandler2;

/**
 * 地址
 */
public class AddAdressActivity extends BaseAreaActivity implements OnClickListener ,OnWheelChangedListener {
	Context context;
	private RelativeLayout areaLayout;
	TextView areaText;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText addressEdit;
	private FarmApp app;
	Dialog progressDialog;
	/**
	 * Request code passed with the save call to NetInterface.setCustomerAddress.
	 */
	private final int requestCode = 1001;
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;
	

	
	/**
	 * Receives the reply to the save request and is built with a reference to this activity.
	 */
	private NetResponseHandler2 handler = new AddAdressReceiveHandler(this);
	private void showProgress() {
		progressDialog = LoadingDialogs.create(this, "");
		progressDialog.show();
	}
	/**
	 * Reads the province wheel's index, stores that province name and loads its cities. A province
	 * with no city list gets a single empty entry, so the city wheel is never given an empty
	 * adapter. The city wheel is then reset to its first item and the districts are refreshed to
	 * match.
	 */
	private void updateCities(){
		int pCurrent = provinceWheel.getCurrentItem();
		firstProvince = provinceNames[pCurrent];
		String[] cities = cityMap.get(firstProvince);
		if (cities == null) {
			cities = new String[] { "" };
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter(this, cities));
		cityWheel.setCurrentItem(0);
		updateDistricts();
	}

	/**
	 * Takes the city at the city wheel's current index in the current province's list, or "" when
	 * the province has no list. It then loads that city's districts, again falling back to one
	 * empty entry. Resetting to index 0 makes the first district the selection. firstDistrictCode
	 * is updated only when the district wheel itself turns, not here.
	 */
	private void updateDistricts(){
		int cCurrent = cityWheel.getCurrentItem();
		
		String[] cities = cityMap.get(firstProvince);
		String cityName = cities == null ? "" : cities[cCurrent];
		firstCity = cityName;
		
		String[] districts = districtMap.get(cityName);
		
		if(districts == null){
			districts = new String[]{""};
		}
		
		firstDistrict = districts[0];
		
		districtWheel.setViewAdapter(new ArrayWheelAdapter(this,districts));
		districtWheel.setCurrentItem(0);
		
		firstDistrict = districts[0];
		
		
		
	}

	AlertDialog dialog = null;
	/**
	 * 选择区地
	 */
	@SuppressLint("InflateParams")
	private void showAddressDialog(){
		Builder builder = new Builder(context);
		
		View view = LayoutInflater.from(context).inflate(R.layout.select_area_layout, null);
		
		builder.setView(view);
		
		provinceWheel = (WheelView)view.findViewById(R.id.select_area_layout_province_wheel);
		cityWheel = (WheelView)view.findViewById(R.id.select_area_layout_city_wheel);
		districtWheel = (WheelView)view.findViewById(R.id.select_area_layout_district_wheel);
		
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
		
		// provinceNames is read on the next line, so the area data must be loaded before the
		// province adapter is set.
		loadAreaData();
		
		provinceWheel.setViewAdapter(new ArrayWheelAdapter(context, provinceNames));
		
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);

		updateCities();
		updateDistricts();
		
		// The positive button carries the cancel label and only closes the dialog. The confirming
		// label is on the negative button below.
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				 // Joins the three current selections with single spaces. For example, province A,
				 // city B and district C give "A B C".
				 StringBuilder sb = new StringBuilder();
				 sb.append(firstProvince+" "+firstCity+" "+firstDistrict);
				 areaText.setText(sb.toString());
			}
		});
		
		dialog = builder.create();
		
		dialog.show();
		
		dialog.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				
			}
		});
	}
	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			updateCities();
		} else if (wheel == cityWheel) {
			updateDistricts();
		} else if (wheel == districtWheel) {
			firstDistrict = districtMap.get(firstCity)[newValue];
			firstDistrictCode = districtCodeMap.get(firstDistrict);
		}
	}
	
	/**
	 * 检查网络
	 */
	@Override
	public boolean isNetworkAvailable() {
		boolean isNetwork = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = cm.getActiveNetworkInfo();
		if (netinfo != null && netinfo.isAvailable()) {
			isNetwork = true;
		} else {
			Toast.makeText(this, "没有可用网络", Toast.LENGTH_SHORT).show();
		}
		return isNetwork;
	}
	@Override
	public void onClick(View v) {
		// The area row and both area image ids open the same picker dialog.
		switch (v.getId()) {
		case R.id.add_address_layout_area_relative:
			showAddressDialog();
			break;
		case R.id.add_address_layout_area_imageview1:
		case R.id.add_address_layout_area_imageview2:
			showAddressDialog();
			break;
		case R.id.add_address_layout_save_button:
			// Checks run in a fixed order, and the first failure shows a toast and returns. The
			// name must be non-empty and at most 10 characters. The phone must be non-empty and
			// exactly 11 characters; only the length is checked, so "1380000000" (10 characters)
			// fails. The detail address must be non-empty and at most 30 characters, and the area
			// label must be non-empty.
			String name = nameEdit.getText().toString();
			String phone = phoneEdit.getText().toString();
			String address = addressEdit.getText().toString();
			String province = areaText.getText().toString().trim();
			// Becomes the address sent to the server. For example, area "A B C" and detail "Road
			// 5" give "A B C Road 5".
			String phoneAddress = province+" "+address;
			if (TextUtils.isEmpty(name)) {
				Toast.makeText(getApplicationContext(), "姓名不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (name.length()>10) {
				Toast.makeText(getApplicationContext(), "联系人不能大于10个字符", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(getApplicationContext(), "电话不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (phone.length()!=11) {
				Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(address)) {
				Toast.makeText(getApplicationContext(), "详细地址不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (address.length()>30) {
				Toast.makeText(getApplicationContext(), "详细地址字数不能大于30个字符", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(province)) {
				Toast.makeText(getApplicationContext(), "省市区不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			// The request is sent only when a network is available, and the loading dialog is
			// shown right after it is sent.
			if (isNetworkAvailable()) {
				NetInterface.setCustomerAddress(handler, requestCode, phoneAddress,name,phone);
				Log.e("AddAdressActivity", "我的farmid-------:"+FarmApp.currentFarmId);
				showProgress();
			}
			break;
		default:
			break;
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before showAddressDialog uses it for the dialog builder and the inflater.
		context = this;
		setContentView(R.layout.add_address_layout);
		app = (FarmApp) getApplication();
		// Registers with the application here; onDestroy removes it, so the two calls stay paired.
		app.addActivity(this);
		findViewById(R.id.add_address_layout_back_imageview).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		areaText = (TextView) findViewById(R.id.add_address_layout_area_textview);
		ImageView selectAdress = (ImageView) findViewById(R.id.add_address_layout_area_imageview2);
		selectAdress.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.add_address_layout_name);
		phoneEdit= (EditText) findViewById(R.id.add_address_layout_phone);
		addressEdit = (EditText) findViewById(R.id.add_address_layout_address);
		
		Button saveButton = (Button) findViewById(R.id.add_address_layout_save_button);
		areaLayout = (RelativeLayout) findViewById(R.id.add_address_layout_area_relative);
		areaLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		app.removeActivity(this);
	}
	
}
