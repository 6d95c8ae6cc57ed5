/*
 * Address entry screen for set-meal delivery. The user types a name, phone number and detailed
 * address, and picks province, city and district from a three-wheel picker dialog. The picker is
 * filled from area tables inherited from BaseAreaActivity (provinceNames, cityMap, districtMap,
 * districtCodeMap) after loadAreaData runs. The wheels cascade: changing the province rebuilds the
 * city wheel, which in turn rebuilds the district wheel; changing the district records
 * firstDistrict and its code. Confirm checks the fields and sends them through
 * NetInterface.setSetmealAddress, and the reply goes to responseHandler. The activity registers
 * itself with FarmApp in onCreate and unregisters in onDestroy.
 */
package com.ez08.farmapp.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.support.net.NetResponseHandler2;

/**
 * Collects name, phone, area and detail address and sends them as the set-meal delivery address
 * for the current farm (FarmApp.currentFarmId).
 */
public class DiapatchingAddressActivity extends BaseAreaActivity implements View.OnClickListener, OnWheelChangedListener {
	Context context;
	Dialog progressDialog;
	EditText nameEdit;
	EditText phoneEdit;
	TextView areaText;
	EditText detailEdit;
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;
	private RelativeLayout pickerLayout;
	private FarmApp app;
	private final int requestCode = 1001;
	private NetResponseHandler2 responseHandler = new DispatchingAddressResponseHandler(this);

	private void showLoadingDialog() {
		progressDialog = LoadingDialogs.create(this, "");
		progressDialog.show();
	}

	/**
	 * Stores the chosen province in the inherited firstProvince. If that province has no cities,
	 * the wheel gets a single blank entry so it is never empty. It then resets the city wheel to
	 * position 0 and cascades to the district wheel.
	 */
	private void updateCityWheel() {
		int currentProvincePos = provinceWheel.getCurrentItem();
		firstProvince = provinceNames[currentProvincePos];
		String[] cityNames = cityMap.get(firstProvince);
		if (cityNames == null) {
			cityNames = new String[] { "" };
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter(this, cityNames));
		cityWheel.setCurrentItem(0);
		updateDistrictWheel();
	}

	private void updateDistrictWheel() {
		int currentCityPos = cityWheel.getCurrentItem();
		String[] cityNames = cityMap.get(firstProvince);
		// If the province has no city list, firstCity becomes "" and the district lookup falls
		// back to the blank entry as well.
		firstCity = cityNames == null ? "" : cityNames[currentCityPos];
		String[] districtNames = districtMap.get(firstCity);
		if (districtNames == null) {
			districtNames = new String[] { "" };
		}
		districtWheel.setViewAdapter(new ArrayWheelAdapter(this, districtNames));
		districtWheel.setCurrentItem(0);
	}

	AlertDialog pickerDialog = null;

	/**
	 * Builds a new dialog and new wheel bindings on each call. loadAreaData must run before the
	 * province adapter is created, because provinceNames is read right after it.
	 */
	private void showAddressPicker() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View pickerView = inflater.inflate(R.layout.layout_address_picker, null);
		builder.setView(pickerView);
		provinceWheel = (WheelView) pickerView.findViewById(R.id.wheel_province_picker);
		cityWheel = (WheelView) pickerView.findViewById(R.id.wheel_city_picker);
		districtWheel = (WheelView) pickerView.findViewById(R.id.wheel_district_picker);
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
		loadAreaData();
		provinceWheel.setViewAdapter(new ArrayWheelAdapter(context, provinceNames));
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);
		updateCityWheel();
		updateDistrictWheel();
		// The labels sit on opposite buttons: "取消" is on the positive button and "确定" is on the
		// negative one. So DispatchingAddressPickListener runs from the button labelled 确定.
		builder.setPositiveButton("取消", new DispatchingAddressCancelListener(this));
		builder.setNegativeButton("确定", new DispatchingAddressPickListener(this));
		pickerDialog = builder.create();
		pickerDialog.show();
		// The dismiss listener is attached after show, so it is in place before the user can close
		// the dialog.
		pickerDialog.setOnDismissListener(new DispatchingAddressDismissListener(this));
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			updateCityWheel();
		} else if (wheel == cityWheel) {
			updateDistrictWheel();
		} else if (wheel == districtWheel) {
			// newValue indexes the district list of the current firstCity. The district code is
			// then looked up by the district's name.
			firstDistrict = districtMap.get(firstCity)[newValue];
			firstDistrictCode = districtCodeMap.get(firstDistrict);
		}
	}

	@Override
	public void onClick(View v) {
		// Four views open the same picker: the pick-area row, the area row, the area text and the
		// selector icon.
		switch (v.getId()) {
		case R.id.layout_pick_area:
			showAddressPicker();
			break;
		case R.id.layout_area:
			showAddressPicker();
			break;
		case R.id.text_area:
			showAddressPicker();
			break;
		case R.id.imb_show_area_selector:
			showAddressPicker();
			break;
		case R.id.button_confirm:
			Intent nextIntent = new Intent(context, DispatchingSetActivity.class);
			String name = nameEdit.getText().toString();
			String mobile = phoneEdit.getText().toString();
			String detail = detailEdit.getText().toString();
			String areaStr = areaText.getText().toString().trim();
			// The checks run in order (name, phone, detail, area), and only the first empty field
			// gets a toast. Only emptiness is checked, and only the area text is trimmed first.
			if (TextUtils.isEmpty(name)) {
				Toast.makeText(getApplicationContext(), "姓名不能为空", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(mobile)) {
				Toast.makeText(getApplicationContext(), "电话不能为空", Toast.LENGTH_SHORT).show();

			} else if (TextUtils.isEmpty(detail)) {
				Toast.makeText(getApplicationContext(), "详细地址不能为空", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(areaStr)) {
				Toast.makeText(getApplicationContext(), "省市区不能为空", Toast.LENGTH_SHORT).show();
			} else {
				showLoadingDialog();
				// The loading dialog is shown before the request, and the address is sent for
				// FarmApp.currentFarmId.
				NetInterface.setSetmealAddress(responseHandler, requestCode, FarmApp.currentFarmId, detail, name, mobile, areaStr);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_dispatch_address);
		// The FarmApp instance is kept so onDestroy can remove this same activity from the app's
		// list.
		app = (FarmApp) getApplication();
		app.addActivity(this);
		findViewById(R.id.img_back).setOnClickListener(new DispatchingAddressCloseListener(this));
		areaText = (TextView) findViewById(R.id.text_area);
		ImageView areaPickerImg = (ImageView) findViewById(R.id.imb_show_area_selector);
		areaText.setOnClickListener(this);
		areaPickerImg.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.farm_delivery_name);
		phoneEdit = (EditText) findViewById(R.id.farm_delivery_phone);
		detailEdit = (EditText) findViewById(R.id.edit_detail);
		Button confirmButton = (Button) findViewById(R.id.button_confirm);
		pickerLayout = (RelativeLayout) findViewById(R.id.layout_pick_area);
		pickerLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		app.removeActivity(this);
	}

}
