/*
 * Builds the header of a farm's page and lets the user act on it. setFarm fills the farm's name,
 * logo, ad image and address, wires the click targets and requests the farm's set meals through
 * NetInterface, with mHandler as the callback. The handler turns the returned messages into
 * mSetMealList, and setMeal inflates one clickable row per meal into mSetMealGroup. onClick
 * switches on the view id to open the farm detail or website, switch between the two tabs, or
 * confirm a phone call. setFarm must run before any click or meal response, because mEntity and
 * the group views are assigned only there.
 */
package com.ez08.farmapp.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.activity.BrowserActivity;
import com.ez08.farmapp.activity.MyFarmDetailActivity;
import com.ez08.farmapp.activity.SetMealDetailActivity;
import com.ez08.farmapp.entity.LocalFarmEntity;
import com.ez08.farmapp.entity.OrderEntity;
import com.ez08.farmapp.entity.SetMealEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.userauth.EzImageManager;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FarmIntroduceHeader extends LinearLayout implements
		View.OnClickListener {
	private static final String TAG = "FarmIntroduceHeader";

	/**
	 * Request code passed to getSetmeal and matched in receive, so the response reaches the
	 * set-meal branch.
	 */
	private final int WHAT_SET_MEAL = 1000;
	private final int WHAT_ORDER_DELIVERY = 1001;

	private List<SetMealEntity> mSetMealList = new ArrayList<>();

	private Context mContext;
	private LocalFarmEntity mEntity;

	private LinearLayout mOrderGroup;
	private LinearLayout mSetMealGroup;

	private List<OrderEntity> mOrderList = new ArrayList<>();
	private OrderEntity orderEntity;

	/**
	 * Network callback; only WHAT_SET_MEAL is handled, and any other code falls through to default
	 * and is ignored.
	 */
	private NetResponseHandler2 mHandler = new NetResponseHandler2() {

		@Override
		public void receive(int what, boolean success, Intent data) {

			switch (what) {
			case WHAT_SET_MEAL:

				// Cleared first so the list holds only the latest response's meals rather than
				// appending to earlier ones.
				mSetMealList.clear();

				List<EzMessage> templist = new ArrayList<>();

				// With null data or no "list" value, setMeal is not called and no rows are added.
				if (data != null) {
					EzValue value = IntentTools.safeGetEzValueFromIntent(data,"list");
					if (value != null) {
						EzMessage[] msges = value.getMessages();

						// A null message array leaves templist empty; setMeal still runs but adds
						// nothing.
						if (msges != null)
						templist.addAll(Arrays.asList(msges));

						for (int i = 0; i < templist.size(); i++) {
							EzMessage msg = templist.get(i);
							SetMealEntity entity = getEntity(msg);
							mSetMealList.add(entity);
						}

						setMeal();
					}

				}
				break;

			default:
				break;
			}

		}

	};

	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * options (zhaipei fallback) is used for the ad and meal images; options1 (haonongchang
	 * fallback) only for the logo.
	 */
	DisplayImageOptions options;

	DisplayImageOptions options1;
	
	private TextView cus_meal;
	private TextView recently;

	public FarmIntroduceHeader(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Both option sets cache in memory and on disk and honour EXIF orientation; they differ
		// only in the drawable shown for an empty URI or a failed load.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.zhaipei)
				.showImageOnFail(R.drawable.zhaipei)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.build();
		
		options1 = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.haonongchang)
			.showImageOnFail(R.drawable.haonongchang)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.build();

		// Kept for inflating meal rows and starting activities from click listeners.
		this.mContext = context;
	}

	/**
	 * 设置套餐相关数据
	 */
	private void setMeal() {

		// 如果有套餐存在就显示
		for (int i = 0; i < mSetMealList.size(); i++) {
			View lMealView = View.inflate(this.mContext,
					R.layout.set_meal_layout, null);
			mSetMealGroup.addView(lMealView);

			// Final so this row's click listener captures the entity of its own loop pass.
			final SetMealEntity entity = mSetMealList.get(i);

			// 套餐缩略图
			ImageView lMealImg = (ImageView) lMealView
					.findViewById(R.id.setmeal_img);
			// Relies on getEntity defaulting a missing imageid to "", which skips loading;
			// otherwise id "abc" loads IMAGE_URL + "abc_large".
			if (!entity.getImageid().equals("")) {
				imageLoader.displayImage( EzImageManager.IMAGE_URL
						+ entity.getImageid() + "_large", lMealImg, options);
			}

			// 套餐名称
			TextView lMealName = (TextView) lMealView
					.findViewById(R.id.meal_name);
			lMealName.setText(entity.getName());

			// 套餐描述
			TextView lMealDescribe = (TextView) lMealView
					.findViewById(R.id.meal_describe);
			lMealDescribe.setText(entity.getDescription());

			// 套餐价格
			TextView lMealPrice = (TextView) lMealView
					.findViewById(R.id.meal_price);
			// Money is a double joined as text, so 12.5 shows "¥12.5" and 12 shows "¥12.0".
			lMealPrice.setText("¥" + entity.getMoney());
			
			//跳转到详情界面
			lMealView.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent i = new Intent(mContext,SetMealDetailActivity.class);
					i.putExtra("setmeal", entity);
					// The phone number is read from mEntity when the row is clicked, not when it
					// is built.
					i.putExtra("phone", mEntity.getPhone());
					mContext.startActivity(i);
				}
			});
		}
	}

	/**
	 * Missing string keys default to "", so the equals("") checks in setMeal see an empty string;
	 * money is read with getDouble, which takes no default.
	 */
	private SetMealEntity getEntity(EzMessage msg) {
		SetMealEntity entity = new SetMealEntity();
		entity.setId(msg.getKVData("id").getStringWithDefault(""));
		entity.setName(msg.getKVData("name").getStringWithDefault(""));
		entity.setImageid(msg.getKVData("imageid").getStringWithDefault(""));
		entity.setDescription(msg.getKVData("description").getStringWithDefault(""));
		entity.setMoney(msg.getKVData("money").getDouble());
		entity.setUrl(msg.getKVData("url").getStringWithDefault(""));

		return entity;
	}

	/**
	 * Looks children up with findViewById, so the layout must already be inflated into this view.
	 */
	public void setFarm(LocalFarmEntity entity) {
		this.mEntity = entity;

		// 农场名称
		TextView lTitle = (TextView) findViewById(R.id.introduce_name);
		lTitle.setText(mEntity.getName());

		// 农场Logo
		CircleImageView lLogo = (CircleImageView) findViewById(R.id.farm_logo);
		if (!mEntity.getLogo().equals("")) {
			imageLoader.displayImage(EzImageManager.IMAGE_URL+entity.getLogo()+ "_large", lLogo, options1);
		
		}

		// 农场广告图片
		ImageView lImg = (ImageView) findViewById(R.id.introduce_img);

		// The cast needs the ad image's parent to be a RelativeLayout; it is sized 2:1 to the
		// screen, e.g. width 1080 gives height 540.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lImg.getLayoutParams();
		params.width = FarmApp.screenWidth;
		params.height = FarmApp.screenWidth / 2;
		lImg.setLayoutParams(params);

		if (!mEntity.getImageid().equals("")) {
			// The ad image uses the "_AD" suffix, where the logo and meals use "_large".
			imageLoader.displayImage(EzImageManager.IMAGE_URL+entity.getImageid() + "_AD", lImg,
					options);
		}

		// 农场网址
		RelativeLayout lIntroduceGroup = (RelativeLayout) findViewById(R.id.introduce_group);
		lIntroduceGroup.setOnClickListener(this);


		// 农场地址
		TextView lAddress = (TextView) findViewById(R.id.introduce_address);
		lAddress.setText(mEntity.getAddress());

		// 电话
		LinearLayout lPhoneCall = (LinearLayout) findViewById(R.id.introcude_phone);
		lPhoneCall.setOnClickListener(this);

		// Assigned before the set-meal request so setMeal has a group to add rows to when the
		// response arrives.
		mOrderGroup = (LinearLayout) findViewById(R.id.order_group);
		mSetMealGroup = (LinearLayout) findViewById(R.id.meal_group);

		// 查询套餐
		NetInterface.getSetmeal(mHandler, WHAT_SET_MEAL,
				mEntity.getId(), null, 100);
		
		// These two labels act as tabs; onClick colours the chosen one green and the other black.
		cus_meal = (TextView) findViewById(R.id.cus_meal);
		recently = (TextView) findViewById(R.id.recently);
		cus_meal.setOnClickListener(this);
		recently.setOnClickListener(this);
		
		LinearLayout farm_intro_group = (LinearLayout) findViewById(R.id.farm_intro_group);
		farm_intro_group.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.farm_intro_group://农场简介
			Intent farmIntent = new Intent(mContext,MyFarmDetailActivity.class);
			// The farm id comes from the global FarmApp.farmid, passed alongside the entity
			// itself.
			farmIntent.putExtra("farmid", FarmApp.farmid);
			farmIntent.putExtra("farm", mEntity);
			mContext.startActivity(farmIntent);
			
			break;
		case R.id.cus_meal://定制套餐
			cus_meal.setTextColor(cus_meal.getResources().getColor(R.color.green));
			recently.setTextColor(recently.getResources().getColor(R.color.black));
			// Only the meal group's visibility changes; mOrderGroup is not touched by either tab.
			mSetMealGroup.setVisibility(View.VISIBLE);
			break;
		case R.id.recently://最近订单
			cus_meal.setTextColor(cus_meal.getResources().getColor(R.color.black));
			recently.setTextColor(recently.getResources().getColor(R.color.green));
			mSetMealGroup.setVisibility(View.GONE);
			break;


		//打开网址
		case R.id.introduce_group:
			Intent i = new Intent(mContext,BrowserActivity.class);
			i.putExtra("title", mEntity.getName());
			i.putExtra("url", mEntity.getWebsite());
			mContext.startActivity(i);
			break;

		//电话
		case R.id.introcude_phone:
			// The negative button has no listener, so cancelling only closes the dialog.
			new AlertDialog.Builder(mContext).setTitle("拨打号码").
					setMessage("是否拨打" + mEntity.getPhone() + "?")
					.setNegativeButton("取消", null)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// ACTION_CALL places the call directly without showing the dialer,
							// which Android allows only with the CALL_PHONE permission.
							Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + mEntity.getPhone()));
							mContext.startActivity(intent);
						}
					}).show();
			// Runs as soon as the dialog is shown, whether or not the user confirms the call.
			Log.e("phone",mEntity.getPhone());
			break;
		}
	}
}
