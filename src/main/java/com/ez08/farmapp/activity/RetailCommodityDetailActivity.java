/*
 * Detail page for one retail commodity, passed in as the serializable "retail" extra. It shows a
 * square image, name, spec, price, optional limit, remaining stock and a web description, plus a
 * cart panel. onCreate requests the cart list, and the add and remove buttons send one-unit add or
 * delete requests to CommodityResponseHandler. refreshUi rebuilds the counters, badge, total and
 * checkout state from cartCount, selectedTotal, purchasedNum and inventory; onCreate sets only the
 * last two of these. Adding also plays a fly-to-cart animation on an overlay attached to the decor
 * view.
 */
package com.ez08.farmapp.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.area.CartItemAdapter;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.farmapp.entity.RetailCommodityEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.storage.ImageCacheConfig;
import com.ez08.farmapp.view.MyScrollView;
import com.ez08.support.net.NetResponseHandler2;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/** Commodity detail view (商品详情) */
public class RetailCommodityDetailActivity extends BaseActivity implements View.OnClickListener {
	ImageView backButton;
	ImageView imageView;
	String inventoryText;
	String commodityId;
	private Context context;
	private TextView soldOutText;
	private ImageView flyImage;
	private ViewGroup flyContainer;
	int imageHeight;
	/**
	 * This raw list is the same instance the cartAdapter displays, so its changes appear after
	 * notifyDataSetChanged in refreshUi.
	 */
	List cartItems;
	RelativeLayout cartPanel, headerLayout;
	/**
	 * Request codes passed with each NetInterface call; removal is sent with requestAdd as well,
	 * and the checkout identity check with requestClear.
	 */
	private final int requestCommodity = 1000, requestCart = 1003, requestAdd = 1001, requestRemove = 1004;
	private boolean loading = false;
	private TextView totalText, countText2;
	private CartItemAdapter cartAdapter;
	private ListView commodityList, cartList;
	private final int requestClear = 1005;
	private ImageView addButton, removeButton, cartIcon;
	private MyScrollView scrollView;
	private LinearLayout clearButton;
	LinearLayout cartBar;
	private String orderId = "", selectedText; // 订单号
	private RelativeLayout badgeLayout, emptyLayout;
	private double retailPrice = 0;

	private String recordId;
	/**
	 * "0.##" drops trailing zeros, so 12.50 prints as "12.5" and 3.0 as "3".
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.##");
	private TextView priceText, nameText, limitText, standardText, remainText, badgeText, checkoutButton;

	private String weight;

	private String specification;
	private String imageId;

	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
	 */
	private BroadcastReceiver orderReceiver = new RetailCommodityFinishReceiver(this);;
	private String countText;
	/**
	 * A float total, compared with FarmApp.retailStartPrice to decide whether checkout is enabled.
	 */
	float selectedTotal = 0;// 选中商品的总金额
	private String commodityName;
	int cartCount = 0;
	NetResponseHandler2 responseHandler = new CommodityResponseHandler(this);
	int purchasedNum;
	int inventory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.retail_commodity_detail_ui);
		initViews();
		scrollView.setOnScrollListener(new DetailScrollListener(this));
		// The cart request goes out before the extra is read, and the loading dialog appears only
		// when a request was sent.
		if (checkNetwork()) {
			NetInterface.getRetailCartList(responseHandler, requestCart, FarmApp.currentFarmId);
			showProgress();
		}
		Intent i = getIntent();
		// The extra must be present; a null commodity throws at getName.
		RetailCommodityEntity commodity = (RetailCommodityEntity) i.getSerializableExtra("retail");
		commodityName = commodity.getName();
		imageId = commodity.getImageid();
		inventoryText = commodity.getInventory() + "";
		retailPrice = commodity.getRetailprice();
		weight = commodity.getWeight() + "";
		commodityId = commodity.getCommodityid();
		purchasedNum = commodity.getPurchasednum();
		specification = commodity.getStandard();
		recordId = commodity.getId();
		url = commodity.getUrl();
		loadDetail(url);
		countText = "0";// 已选数量
		selectedText = "0";// 选中商品的购买数量
		// 可购买数量
		inventory = Integer.parseInt(inventoryText);

		// Stock was read through inventoryText and parsed back to an int above. The image becomes
		// a square of screen width, so 1080 px gives 1080×1080. initialY and offsetY are taken
		// before setLayoutParams applies that size.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
		// The image is made square, with FarmApp.screenWidth as its side length.
		int width = FarmApp.screenWidth;
		lp.width = width;
		lp.height = width;
		imageHeight = lp.height;
		int[] location = new int[2];
		imageView.getLocationOnScreen(location);
		int initialX = location[0];
		initialY = location[1];
		offsetY = imageHeight - initialY;
		imageView.setLayoutParams(lp);

		// imageId must be non-null. An empty id requests no image; otherwise the loader reads
		// "<cachePath><id>_large".
		if (!imageId.equals("")) {
			String large = ImageCacheConfig.cachePath + imageId + "_large";
			imageLoader.displayImage(large, imageView, displayOptions);
		}

		progressBar = (ProgressBar) findViewById(R.id.listProgressBar);
		nameText.setText(commodityName);
		standardText.setText(specification);

		priceText.setVisibility(View.VISIBLE);
		priceText.setText("¥" + priceFormat.format(retailPrice));
		// A purchaseLimit of 0 hides the limit text.
		if (purchaseLimit == 0) {
			limitText.setVisibility(View.GONE);
		} else {
			limitText.setVisibility(View.VISIBLE);
			limitText.setText("限购" + purchaseLimit + "份");
		}
		refreshUi();
		cartPanel.setOnTouchListener(new TouchHideListener(this));
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("recharge_order_finish"); // 接收下单完成
		registerReceiver(orderReceiver, intentFilter);

	}

	/**
	 * Recomputes every cart-dependent control from the shared fields; call it after any of
	 * cartCount, selectedTotal, purchasedNum or inventory changes.
	 */
	final void refreshUi() {

		totalText.setText("总计：¥ " + priceFormat.format(selectedTotal));

		cartAdapter.notifyDataSetChanged();
		updateBadge(cartCount);

		// Example: inventory 5 and purchasedNum 2 give left 3, showing count "2" and "剩余3份".
		// purchasedNum 5 gives left 0, which switches to the sold-out text.
		int left = inventory - purchasedNum;

		if (purchasedNum > 0) {
			addButton.setVisibility(View.VISIBLE);
			removeButton.setVisibility(View.VISIBLE);
			countText2.setVisibility(View.VISIBLE);
			soldOutText.setVisibility(View.GONE);

			if (left <= 0) {
				remainText.setText("剩余 0 份");
				addButton.setVisibility(View.GONE);
				removeButton.setVisibility(View.GONE);
				countText2.setVisibility(View.GONE);
				soldOutText.setVisibility(View.VISIBLE);
			} else {
				countText2.setText(purchasedNum + "");
				remainText.setText("剩余" + left + "份");
			}

		} else {
			// With nothing bought, remove and count are INVISIBLE rather than GONE, so they keep
			// their space for when a unit is added.
			addButton.setVisibility(View.VISIBLE);
			removeButton.setVisibility(View.INVISIBLE);
			countText2.setVisibility(View.INVISIBLE);
			countText2.setText(purchasedNum + "");

			// This branch compares raw inventory, since purchasedNum is at most 0 here.
			if (inventory <= 0) {
				remainText.setText("剩余 0 份");
				addButton.setVisibility(View.GONE);
				removeButton.setVisibility(View.GONE);
				countText2.setVisibility(View.GONE);
				soldOutText.setVisibility(View.VISIBLE);
			} else {
				remainText.setText("剩余" + inventoryText + "份");
			}
		}

		// Checkout is disabled while the selected total is below FarmApp.retailStartPrice, and the button
		// shows the shortfall.
		if (selectedTotal < FarmApp.retailStartPrice) {
			checkoutButton.setBackgroundColor(getResources().getColor(R.color.red_rgb));
			// Going through the decimal strings keeps binary noise out of the difference. A
			// retailStartPrice of 20.0 and a total of 12.3f give 7.7, not 7.699999….
			BigDecimal t1 = new BigDecimal(Double.toString(FarmApp.retailStartPrice.doubleValue()));
			BigDecimal t2 = new BigDecimal(Float.toString(selectedTotal));
			checkoutButton.setText("差 ¥ " + t1.subtract(t2).doubleValue() + "起送");
			checkoutButton.setClickable(false);
		} else {
			checkoutButton.setBackgroundColor(getResources().getColor(R.color.green_btn_rgb));
			checkoutButton.setText("选好了");
			checkoutButton.setClickable(true);
		}
		// Runs last, after the adapter has been notified, so the count it reads is current.
		updateEmptyState();
	}

	/**
	 * Chooses between the list and the empty placeholder from the adapter count alone.
	 */
	final void updateEmptyState() {
		if (cartAdapter.getCount() == 0) {
			commodityList.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			commodityList.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
	}

	private int initialY;
	int offsetY;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_source).showImageOnFail(R.drawable.default_source).cacheInMemory(true).cacheOnDisk(true)
			.considerExifParams(true).build();
	private final int itemRequest = 101;
	ProgressBar progressBar;
	private String url;
	WebView webView;
	private TextView descriptionText;
	private int purchaseLimit;

	/**
	 * A full-window transparent layer is added to the decor view so the flying image can move over
	 * every other view. Each call adds another layer.
	 */
	private ViewGroup createOverlay() {
		ViewGroup root = (ViewGroup) getWindow().getDecorView();
		LinearLayout gameLayout = new LinearLayout(this);
		gameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		gameLayout.setId(Integer.MAX_VALUE);
		gameLayout.setBackgroundResource(android.R.color.transparent);
		root.addView(gameLayout);
		return gameLayout;
	}

	/**
	 * The overlay fills the window from its top-left corner, so margins equal to window
	 * coordinates put the view where the tapped button is.
	 */
	private View positionView(ViewGroup container, View view, int[] dropPos) {
		int x = dropPos[0];
		int y = dropPos[1];
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.leftMargin = x;
		layout.topMargin = y;
		view.setLayoutParams(layout);
		return view;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_header_back:
			finish();
			break;
		case R.id.id_cart_icon:
			if (!checkNetwork()) {
				break;
			}
			// The cart icon toggles the panel, and the bar tint changes with it.
			if (cartPanel.getVisibility() == View.VISIBLE) {
				cartPanel.setVisibility(View.GONE);
				cartBar.setBackgroundColor(getResources().getColor(R.color.blackTranslucent));
			} else {
				showIt = true;
				if (showIt) {
					showIt = false;
					cartPanel.setVisibility(View.VISIBLE);
					cartBar.setBackgroundColor(getResources().getColor(R.color.blackTranslucentLight));
				}
				updateEmptyState();
			}
			break;
		case R.id.clear_invalid_commodity:
			new AlertDialog.Builder(RetailCommodityDetailActivity.this).setMessage("是否确定清空购物车?").setNegativeButton("取消", null).setPositiveButton("确定", new OrderRequestClickListener(this)).show();
			break;
		case R.id.id_retail_checkout:
			Intent orderIntent = new Intent(this, RetailCustomerDeliveryActivity.class);
			orderIntent.putExtra("orderid", orderId);
			// Checkout contacts the server only when the cart count is positive; otherwise it
			// shows a toast.
			if (cartCount > 0) {
				NetInterface.judgeRetailUserIdentity(responseHandler, requestClear);
			} else {
				Toast.makeText(getApplicationContext(), "购物车为空，请选购商品", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.id_add_btn:

			// Window coordinates of the tapped add button are the animation's starting point.
			int[] location = new int[2];
			v.getLocationInWindow(location);
			flyImage = new ImageView(context);
			flyImage.setImageResource(R.drawable.trans);
			flyToCart(flyImage, location);
			
			// The animation starts before any reply arrives, and each tap asks for exactly one
			// unit.
			NetInterface.addRetailCartCommodity(responseHandler, requestAdd, FarmApp.currentFarmId, commodityId, 1);
			break;
		case R.id.id_remove_btn:
			NetInterface.deleteRetailCartCommodity(responseHandler, requestAdd, FarmApp.currentFarmId, commodityId, 1);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes an open cart panel and resets the bar to color 0 (fully
			// transparent), consuming the key. Only when the panel is closed does it finish.
			if (cartPanel.getVisibility() == View.VISIBLE) {
				cartPanel.setVisibility(View.GONE);
				cartBar.setBackgroundColor(0);
				return true;
			} else {
				finish();
			}
		}
		// Other keys return false without calling super.
		return false;
	}

	/**
	 * Must run right after setContentView, since onCreate and refreshUi use these fields.
	 * commodityList and cartList resolve to the same ListView, so updateEmptyState hides or shows
	 * the list that cartAdapter fills.
	 */
	private void initViews() {
		scrollView = (MyScrollView) findViewById(R.id.id_nested_scrollview);
		headerLayout = (RelativeLayout) findViewById(R.id.id_header_layout);
		// The header starts fully transparent.
		setViewAlpha(headerLayout, 0);
		imageView = (ImageView) findViewById(R.id.id_retail_commodity_image);
		addButton = (ImageView) findViewById(R.id.id_add_btn);
		countText2 = (TextView) findViewById(R.id.id_count_text_2);
		badgeText = (TextView) findViewById(R.id.id_badge_text);
		removeButton = (ImageView) findViewById(R.id.id_remove_btn);
		soldOutText = (TextView) findViewById(R.id.id_retail_soldout_text);

		backButton = (ImageView) findViewById(R.id.id_header_back);
		backButton.setOnClickListener(this);
		cartPanel = (RelativeLayout) findViewById(R.id.id_cart_layout);
		badgeLayout = (RelativeLayout) findViewById(R.id.id_badge_layout);
		cartBar = (LinearLayout) findViewById(R.id.id_cart_bar);
		cartIcon = (ImageView) findViewById(R.id.id_cart_icon);
		cartIcon.setOnClickListener(this);
		emptyLayout = (RelativeLayout) findViewById(R.id.id_commodity_cart_list_empty_layout);
		nameText = (TextView) findViewById(R.id.id_retail_commodity_name);
		priceText = (TextView) findViewById(R.id.id_retail_commodity_price);
		limitText = (TextView) findViewById(R.id.id_retail_commodity_limitation);
		standardText = (TextView) findViewById(R.id.id_retail_commodity_standard);
		remainText = (TextView) findViewById(R.id.id_remain_text);
		webView = (WebView) findViewById(R.id.detail_webview);
		descriptionText = (TextView) findViewById(R.id.id_retail_no_detail_text);
		clearButton = (LinearLayout) findViewById(R.id.clear_invalid_commodity);
		clearButton.setOnClickListener(this);

		totalText = (TextView) findViewById(R.id.id_price_text);
		checkoutButton = (TextView) findViewById(R.id.id_retail_checkout);
		checkoutButton.setOnClickListener(this);

		commodityList = (ListView) findViewById(R.id.id_customer_commodity_list);
		removeButton.setOnClickListener(this);
		addButton.setOnClickListener(this);

		cartItems = new ArrayList();
		cartList = (ListView) findViewById(R.id.id_customer_commodity_list);
		cartAdapter = new CartItemAdapter(this, cartItems, responseHandler);
		cartList.setAdapter(cartAdapter);
	}

	/**
	 * Logs and returns false, so touches reaching the activity are never consumed here.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		Log.i("MainActivity", "12312313");
		return false;
	}

	/** 购物车有无消息 - 小红点* */
	private void updateBadge(int count) {
		// A count of zero or less hides the badge; otherwise it shows the number.
		if (count <= 0) {
			badgeLayout.setVisibility(View.GONE);

		} else {
			badgeLayout.setVisibility(View.VISIBLE);
			badgeText.setText(count + "");
		}

	}

	private boolean showIt = false;

	void setViewAlpha(View v, float alpha) {
		v.setAlpha(alpha);
	};

	/** 点击后商品图片飞入购物车的动画 */
	private void flyToCart(View view, int[] location) {
		flyContainer = null;
		flyContainer = createOverlay();
		flyContainer.addView(view);
		view = positionView(flyContainer, view, location);
		int[] loc = new int[2];
		cartIcon.getLocationInWindow(loc);
		int childX = 0 - location[0] + 40;
		int childY = loc[1] - location[1];
		// 水平方向
		TranslateAnimation translateAnimationX = new TranslateAnimation(0, childX, 0, 0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);
		translateAnimationX.setFillAfter(true);
		// 竖直方向
		TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, childY);
		translateAnimationY.setInterpolator(new AccelerateInterpolator());
		translateAnimationY.setRepeatCount(0);
		translateAnimationX.setFillAfter(true);
		AnimationSet set = new AnimationSet(false);
		set.setFillAfter(false);
		set.addAnimation(translateAnimationY);
		set.addAnimation(translateAnimationX);
		set.setDuration(600);// 动画的执行时间
		view.startAnimation(set);
		set.setAnimationListener(new ViewVisibilityAnimationListener(this, view));
	}

	Dialog dialog;

	/**
	 * The dialog is kept in a field.
	 */
	private void showProgress() {
		dialog = LoadingDialogs.create(this, "");
		dialog.show();
	}

	private void loadDetail(String url) {
		Log.i("RetailCommodityDetailActivity", "web = " + url);
		// url must be non-null; an empty string shows the placeholder text instead of loading a
		// page.
		if (url.equals("")) {
			webView.setVisibility(View.GONE);
			descriptionText.setVisibility(View.VISIBLE);
			descriptionText.setText("农场主忙着种地，没来得及填写介绍");
		} else {
			webView.loadUrl(url);
			webView.setVisibility(View.VISIBLE);
			descriptionText.setVisibility(View.GONE);
		}
		// The client and settings are applied on both paths, including the empty-URL one.
		webView.setWebViewClient(new DetailWebViewClient(this));
		// Any exception from the settings calls is swallowed, so a failing setter skips the ones
		// after it.
		try {
			// gb2312 is the fallback encoding for pages that do not declare one, and LOAD_NO_CACHE
			// below makes each load fetch fresh.
			webView.getSettings().setDefaultTextEncodingName("gb2312");
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(false);
			webView.getSettings().setAppCacheEnabled(true);
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			webView.getSettings().setAllowFileAccess(true);
			webView.getSettings().setAppCacheEnabled(true);
			webView.getSettings().setSaveFormData(false);
			webView.getSettings().setLoadsImagesAutomatically(true);
		} catch (Exception e) {

		}
		webView.setWebChromeClient(new WebProgressChromeClient(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Must match the registerReceiver in onCreate; unregistering a receiver that was never
		// registered throws.
		unregisterReceiver(orderReceiver);
	}

}
