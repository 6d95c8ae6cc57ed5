/*
 * Shows the user's set meal for FarmApp.currentFarmId. onCreate registers a "recharge_success"
 * receiver, binds the buttons, requests the data under loadRequest and shows a loading dialog.
 * bindSetMeal fills the screen from a MySetMealEntity, using conditionType for the condition text
 * and accountType to decide whether recharging and the price are shown. onClick leads to a call
 * dialog, the detail, recharge and capital screens, passing phone, farm ID and entities.
 */
package com.ez08.farmapp.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.analytics.event.EventTracker;
import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.farmapp.entity.MySetMealEntity;
import com.ez08.farmapp.entity.SetMealEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.storage.ImageCacheConfig;
import com.ez08.support.net.NetResponseHandler2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MySetMealActivity extends BaseActivity implements View.OnClickListener {

	private ImageView capitalImage;
	private RelativeLayout capitalLayout;
	private RelativeLayout rechargeLayout;
	private RelativeLayout detailLayout;
	private TextView nameView,conditionView,hintView;
	LinearLayout contentLayout;
	Dialog progressDialog;
	String phone,farmId;
	ScrollView scrollView;
	MySetMealEntity mealEntity;
	SetMealEntity setMeal;
	String tag;
	private ChargeSuccessReceiver rechargeReceiver;
	int conditionType;
	private int accountType;
	
	private final int loadRequest = 1000;
	private final int payRequest = 1001;
	
	/**
	 * At most two decimals and no trailing zeros: 12.5 gives "12.5" and 12.0 gives "12".
	 */
	DecimalFormat moneyFormat = new DecimalFormat("0.##");
	List records = new ArrayList();
	NetResponseHandler2 responseHandler = new MySetMealResponseHandler(MySetMealActivity.this);
	Context context;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_setmeal_back:
			finish();
			break;
		case R.id.my_setmeal_call:
			// Confirming hands the call to CallClickListener; cancelling just closes the dialog.
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle("拨打号码").setMessage("是否拨打" + phone + " ?")
					.setNegativeButton("取消", null)
					.setPositiveButton("确定", new CallClickListener(MySetMealActivity.this))
					.show();
			break;
		case R.id.my_setmeal_detail:
			Intent intent = new Intent(MySetMealActivity.this,
					SetMealDetailActivity.class);
			intent.putExtra("setmeal", setMeal);
			intent.putExtra("phone", phone);
			intent.putExtra("farmid", farmId);
			startActivity(intent);
			break;
		case R.id.set_meal_charge_layout:
		case R.id.set_meal_charge:
			EventTracker.onEvent(MySetMealActivity.this, "charge", "charge");
			Intent scanintent = new Intent(MySetMealActivity.this,
					RechargeActivity.class);
			scanintent.putExtra("phone", phone);
			scanintent.putExtra("entity", mealEntity);
			startActivity(scanintent);
			break;
		case R.id.set_meal_captical_layout:
		case R.id.set_capitals_img:
			// Uses FarmApp.currentFarmId rather than the farmId extra; this case falls through to
			// default, which does nothing.
			Intent intent2 = new Intent(MySetMealActivity.this, CapitalActivity.class);
			intent2.putExtra("farmid", FarmApp.currentFarmId);
			startActivity(intent2);
		default:
			break;
		}
	}	

	/**
	 * Needs onCreate to have run, since it uses rechargeLayout and hintView bound there.
	 * conditionType 0 shows a vegetable count, 1 a weight in grams divided by 1000 (2500 gives
	 * "2.5KG"), and 2 an order amount; other values leave the text as it was.
	 */
	final void bindSetMeal(MySetMealEntity entity) {
		detailLayout = (RelativeLayout) findViewById(R.id.my_setmeal_detail);
		detailLayout.setOnClickListener(this);
		TextView priceView = (TextView) findViewById(R.id.setmeal_price);
		conditionView = (TextView) findViewById(R.id.setmeal_condition);
		String temp="";
		switch (conditionType) {
		case 0://按份数
			temp = "蔬菜份数不少于" + entity.getVegetablesnum() + "份";
			conditionView.setText(temp);
			break;
		case 1://按重量
			temp = "蔬菜重量不少于" + entity.getMinweight()/1000F + "KG";
			conditionView.setText(temp);
			break;
		case 2://按订单金额
			temp = "订单金额不少于" + entity.getOrderamount() + "元";
			conditionView.setText(temp);
			break;
		default:
			break;
		}
		// Types 1 and 2 show recharge and the price: money 0 gives "¥0.00", and 35.5 gives
		// "¥35.5". Type 3 hides both and shows a hint; other values, including the default 0,
		// change nothing.
		switch (accountType) {
		case 1:
		case 2:
			rechargeLayout.setVisibility(View.VISIBLE);
			priceView.setVisibility(View.VISIBLE);
			if (entity.getMoney()==0) {
				priceView.setText("¥0.00");
			}else {
				priceView.setText("¥" + moneyFormat.format(entity.getMoney()));
			}
			break;
		case 3:
			rechargeLayout.setVisibility(View.GONE);
			priceView.setVisibility(View.GONE);
			hintView.setText("您的当前所有消费由 主账户 支付");
			break;
		default:
			break;
		}
		
		nameView = (TextView) findViewById(R.id.setmeal_pacakge_name);
		nameView.setText(entity.getName());
		TextView descriView = (TextView) findViewById(R.id.description);
		descriView.setText(entity.getDescription());
		TextView validView = (TextView) findViewById(R.id.set_meal_expiry);
		String endString = String.valueOf(entity.getEndtime());
		// Needs at least 14 characters; characters 0–3, 4–5 and 6–7 become year, month and day
		// joined by dashes, and a shorter value blanks the field.
		if (endString.length()<14) {
			validView.setText("");
		}else {
			String time = "套餐有效期: "
					+ endString.substring(0, 4) + "-"
					+ endString.substring(4, 6) + "-"
					+ endString.substring(6, 8);
			validView.setText(time);
					
		}
		ImageView mealImage = (ImageView) findViewById(R.id.meal_img);
		// Loads an image only for a non-empty id, from the cache path plus the id and "_AD".
		if (!entity.getImageid().equals("")) {
			imageLoader.displayImage(ImageCacheConfig.cachePath + entity.getImageid()+"_AD", mealImage, imageOptions);
		}
		((TextView) findViewById(R.id.set_meal_charge)).setOnClickListener(this);
	}
	
	private List items = new ArrayList();
	ImageLoader imageLoader = ImageLoader.getInstance(); 
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.qbt_detail_loading)
			.showImageOnFail(R.drawable.qbt_detail_loading).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

	/**
	 * Creates and shows a fresh loading dialog, kept in progressDialog.
	 */
	final void showLoading(){
		progressDialog = LoadingDialogs.create(this, "");
		progressDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_my_setmeal);
		//注册套餐余额变化的广播接收器
		IntentFilter rechargeFilter = new IntentFilter();
		rechargeFilter.addAction("recharge_success");
		rechargeReceiver = new ChargeSuccessReceiver(this);
		registerReceiver(rechargeReceiver, rechargeFilter);
		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		// A missing "accounttype" gives 0, which bindSetMeal leaves unhandled.
		accountType = intent.getIntExtra("accounttype", 0);
		farmId = intent.getStringExtra("farmid");
		scrollView = (ScrollView) findViewById(R.id.grid_scrollview);
		contentLayout = (LinearLayout) findViewById(R.id.my_setmeal_layout);
		rechargeLayout = (RelativeLayout) findViewById(R.id.set_meal_charge_layout);
		rechargeLayout.setOnClickListener(this);
		hintView = (TextView) findViewById(R.id.receipt_textview);
		ImageView backView = (ImageView) findViewById(R.id.my_setmeal_back);
		ImageView callView = (ImageView) findViewById(R.id.my_setmeal_call);
		backView.setOnClickListener(this);
		callView.setOnClickListener(this);
		capitalLayout = (RelativeLayout) findViewById(R.id.set_meal_captical_layout);
		capitalImage = (ImageView) findViewById(R.id.set_capitals_img);
		capitalLayout.setOnClickListener(this);
		capitalImage.setOnClickListener(this);
		isNetworkAvailable();
		// The request uses FarmApp.currentFarmId, not the "farmid" extra read above.
		NetInterface.getMySetmeal2(responseHandler, loadRequest, FarmApp.currentFarmId);
		showLoading();
	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the receiver registered in onCreate.
		unregisterReceiver(rechargeReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
