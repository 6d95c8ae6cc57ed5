/*
 * Shows one commodity from Intent extras: a square image, its name and standard, member and retail
 * prices, purchase limit and remaining stock, plus a WebView description page when a url is given.
 * The add and minus buttons send one-unit requests through NetInterface, and every reply goes to
 * the shared responseHandler. The refresh methods then redraw the UI from the fields:
 * refreshButtons uses purchasedNum and inventory, refreshPrice uses orderEntity and the delivery
 * minimums, and refreshOrderList and refreshEmptyState fill the cart panel. Each accepted tap also
 * flies a small image toward the cart on an overlay in the decor view. Leaving sends the
 * "refresh_commoditylist" broadcast.
 */
package com.ez08.farmapp.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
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
import com.ez08.farmapp.entity.CommodityEntity;
import com.ez08.farmapp.entity.OrderAdditionEntity;
import com.ez08.farmapp.entity.OrderDeliveryEntity;
import com.ez08.farmapp.entity.OrderEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.storage.ImageCacheConfig;
import com.ez08.farmapp.view.MyScrollView;
import com.ez08.support.net.NetResponseHandler2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CommodityDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private WebView webView;
	android.app.Dialog loadingDialog;
	private TextView emptyUrlText;
	private String name;
	private String imageId;
	ImageView image;
	private String standard;
	ProgressBar progressBar;
	String inventory;
	private String goodType;
	private String url;
	String farmId;
	private String allPrice;
	/**
	 * Rows for the cart panel list. refreshOrderList rebuilds it with the order's deliveries
	 * first, then its additions.
	 */
	private List orderItems = new ArrayList();
	private String orderId = "";
	private ListView listView;
	TextView emptyHint;
	private RelativeLayout emptyView;
	OrderItemAdapter orderAdapter;
	String entityId;
	private boolean expanded;

	Context context;
	List itemList;
	/**
	 * The pattern "0.##" keeps at most two decimals and drops trailing zeros, so 12.50 shows as
	 * 12.5 and 8.0 as 8.
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.##");
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.zhaipei).showImageOnFail(R.drawable.zhaipei).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true).build();

	// 外层view
	private ViewGroup overlayGroup;
	private ImageView flyImage;
	/**
	 * Request ids passed to NetInterface, so replies reaching the single responseHandler can be
	 * told apart.
	 */
	private final int REQUEST_SCHEME_ID = 1000;
	private final int REQUEST_ADD_ID = 1001;
	private final int REQUEST_DELETE_ID = 1003;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		setContentView(R.layout.activity_commoditydetail);

		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		imageId = intent.getStringExtra("imageid");
		standard = intent.getStringExtra("standard");
		inventory = intent.getStringExtra("inventory");
		// Missing price extras default to 0, and a vipPrice of 0 is treated below as having no
		// member price.
		price = intent.getDoubleExtra("price", 0);
		vipPrice = intent.getDoubleExtra("vipPrice", 0);
		limitNum = intent.getIntExtra("limitnum", 0);
		goodType = intent.getStringExtra("goodType");
		farmId = intent.getStringExtra("farmid");
		commodityId = intent.getStringExtra("id");
		url = intent.getStringExtra("url");

		// Integer.valueOf throws NumberFormatException if goodType or inventory is missing or not
		// a whole number, so the caller must send numeric strings.
		limitCount = Integer.valueOf(limitNum);
		goodTypeCode = Integer.valueOf(goodType);
		inventoryCount = Integer.valueOf(inventory);

		allPrice = intent.getStringExtra("allPrice");
		allTotal = intent.getIntExtra("allTotal", 0);
		purchasedNum = intent.getIntExtra("purchasednum", 0);
		entityId = intent.getStringExtra("entityId");
		// The order must be present: onCreate dereferences orderEntity for the scheme request and
		// for the adapter.
		orderEntity = (OrderEntity) intent.getSerializableExtra("OrderEntity");
		tag = intent.getStringExtra("tag");

		itemList = new ArrayList();

		bindViews();
		// bindViews runs first because the scroll listener and every step below touch the views it
		// looks up.
		scrollView.setOnScrollListener(new ScrollPositionListener(this));
		loadingDialog = com.ez08.farmapp.dialog.LoadingDialogs.create(this, "");
		loadingDialog.show();
		// 请求套餐信息
		NetInterface.getDeliveryCommodityV1(responseHandler, REQUEST_SCHEME_ID, orderEntity.getSchemeid(), farmId);

		// 初始化商品image宽度
		LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) image
				.getLayoutParams();
		// The image is made square, FarmApp.screenWidth pixels per side.
		imgParams.width = FarmApp.screenWidth;
		imgParams.height = FarmApp.screenWidth;

		// The image's height and on-screen top are kept for later use, and imageOffset is their
		// difference. For example, a 1080 px image whose top is at 200 gives 880.
		imageHeight = imgParams.height;
		int[] loc = new int[2];
		image.getLocationOnScreen(loc);
		imageTop = loc[1];
		imageOffset = imageHeight - imageTop;
		image.setLayoutParams(imgParams);
		// imageId must not be null, since equals is called on it. An empty id skips loading;
		// otherwise the cache key is cachePath + id + "_large".
		if (!imageId.equals("")) {
			imageLoader.displayImage(ImageCacheConfig.cachePath + imageId + "_large",
					image, imageOptions);
		}
		// Two styles split the line at name.length(). For name "Tomato" and standard "500g", the
		// text is "Tomato    500g": style z2 covers [0,6) and z4 covers [6,14), which includes the
		// four spaces.
		String nameStandard = name + "    " + standard;
		Spannable span = new SpannableString(nameStandard);
		span.setSpan(new TextAppearanceSpan(this, R.style.herda_style_z2), 0,
				name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new TextAppearanceSpan(this, R.style.herda_style_z4),
				name.length(), nameStandard.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		nameText.setText(span, TextView.BufferType.SPANNABLE);
		hiddenText.setVisibility(View.GONE);

		// This runs after bindViews because it writes straight into the counter, hint and
		// inventory views.
		refreshButtons();

		// A null or empty url hides the WebView and shows the placeholder text instead; only a
		// real url triggers initWebView.
		if (url == null || url.equals("")) {
			webView.setVisibility(View.GONE);
			emptyUrlText.setVisibility(View.VISIBLE);
		} else {
			webView.setVisibility(View.VISIBLE);
			emptyUrlText.setVisibility(View.GONE);
			initWebView();
		}

		// With a member price, for example price 12 and vipPrice 9.5, the lines read "会员价： ¥9.5"
		// and a struck "零售价： ¥12". When vipPrice is 0, both lines show the retail price, and the
		// retail line is still struck through.
		if (vipPrice != 0) {

			memberPriceText.setText("会员价： ¥" + priceFormat.format(vipPrice));
			standardPriceText.setVisibility(View.VISIBLE);
			standardPriceText.setText("零售价： ¥" + priceFormat.format(price));
			standardPriceText.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);// 设置中间横线
			standardPriceText.getPaint().setAntiAlias(true);// 抗锯齿
		} else {
			memberPriceText.setText("会员价： ¥" + priceFormat.format(price)); // 此处为零售价
			standardPriceText.setVisibility(View.VISIBLE);
			standardPriceText.setText("零售价： ¥" + priceFormat.format(price));
			standardPriceText.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);// 设置中间横线
			standardPriceText.getPaint().setAntiAlias(true);// 抗锯齿
		}

		// A limit of 0 means unlimited, so the limit label is hidden.
		if (limitCount == 0) {
			limitText.setVisibility(View.GONE);
		} else {
			limitText.setVisibility(View.VISIBLE);
			limitText.setText("限购" + limitCount + "份");
		}

		// With no stock and nothing bought there is nothing to add or remove, so the counter is
		// replaced by the empty hint.
		if (inventoryCount == 0 && purchasedNum == 0) {
			countLayout.setVisibility(View.GONE);
			emptyHint.setVisibility(View.VISIBLE);
		}

		orderAdapter = new OrderItemAdapter(this);
		listView.setAdapter(orderAdapter);

		// The adapter gets the order right away, but its rows only arrive when refreshOrderList
		// calls setItems.
		orderAdapter.setOrder(orderEntity);

		detailPanel.setOnTouchListener(new PopupTouchListener(this));
	}

	/**
	 * The window coordinates become left and top margins. This lands the view at the same spot
	 * because the overlay is a full-size LinearLayout attached to the decor view.
	 */
	private View placeViewAt(ViewGroup container, View view, int[] startPos) {
		int left = startPos[0];
		int top = startPos[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = left;
		lp.topMargin = top;
		view.setLayoutParams(lp);
		return view;
	}

	void setViewAlpha(View view, float alpha) {
		view.setAlpha(alpha);
	}

	// 飞入购物车
	private void flyToCart(View view) {
		int imageLocation[] = new int[2];
		view.getLocationInWindow(imageLocation);
		flyImage = new ImageView(context);
		flyImage.setImageResource(R.drawable.goods);

		animateToCart(flyImage, imageLocation);
	}

	private void animateToCart(View view, int[] location) {
		// Every flight adds a new overlay to the decor view, and overlayGroup refers only to the
		// most recent one.
		overlayGroup = null;
		overlayGroup = createOverlay();
		overlayGroup.addView(view);
		View flyView = placeViewAt(overlayGroup, view, location);
		int[] cartLoaction = new int[2];
		toggleLayout.getLocationInWindow(cartLoaction);
		int cartTop = cartLoaction[1];
		// The image ends 40 px from the left edge, at the cart's top. For example, a button at
		// (900, 1500) with the cart top at 1700 gives an x delta of -860 and a y delta of 200.
		int toXDelta = 0 - location[0] + 40;
		int toYDelta = cartTop - location[1];

		TranslateAnimation animation = new TranslateAnimation(0, toXDelta, 0, 0);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(0);
		animation.setFillAfter(true);

		TranslateAnimation animation2 = new TranslateAnimation(0, 0, 0, toYDelta);
		animation2.setInterpolator(new AccelerateInterpolator());
		animation2.setRepeatCount(0);
		animation.setFillAfter(true);

		// With false, each child keeps its own interpolator: the horizontal move is linear and the
		// vertical move accelerates, which makes a curved drop. The 600 ms duration is applied to
		// both.
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.setFillAfter(false);
		animationSet.addAnimation(animation2);
		animationSet.addAnimation(animation);
		animationSet.setDuration(600);
		flyView.startAnimation(animationSet);
		animationSet
				.setAnimationListener(new VisibilityAnimationListener(this, view));
	}

	private int imageTop;
	int imageHeight;
	int imageOffset;

	CommodityEntity commodityEntity;
	List commodityList = new ArrayList();
	List lastCountChange;
	OrderEntity orderEntity;

	private double vipPrice;

	private int goodTypeCode;

	int inventoryCount;

	int deliveryType;
	String commodityId;
	int purchasedNum;
	int limitCount;

	long lastClickTime;
	int totalNum;
	int minNum;
	double minPrice;
	int minWeight;
	private double price;
	RelativeLayout detailPanel;
	LinearLayout headerBar;

	private int limitNum;
	private String tag;
	LinearLayout countLayout;
	private TextView numberText;
	private ImageView minusButton;
	private MyScrollView scrollView;
	RelativeLayout titleLayout;
	RelativeLayout totalLayout;
	TextView allTotalText;
	private ImageView addButton;
	ImageView backButton;

	private TextView hiddenText;
	private TextView memberPriceText;
	private TextView standardPriceText;
	private TextView limitText;
	private TextView inventoryText;
	private TextView nameText;
	// 完成按钮
	TextView confirmButton;
	// 购物车
	private RelativeLayout toggleLayout;

	float totalPrice;
	private TextView totalText;
	int allTotal;
	int allTotalCount;
	int setmealType;

	/**
	 * One handler instance serves every request this screen makes.
	 */
	NetResponseHandler2 responseHandler = new CommodityDetailResponseHandler(
			this);

	private void initWebView() {

		webView.loadUrl(url);
		// 这句话是：当点击链接时不用去系统的浏览器，而直接定向到本应用中
		webView.setWebViewClient(new CommodityWebViewClient(this));

		// An exception from any setter skips the remaining setters silently. The page load already
		// started, and the chrome client is still set afterward.
		try {
			webView.getSettings().setDefaultTextEncodingName("gb2312");
			webView.getSettings().setSupportZoom(true); // 支持缩放
			webView.getSettings().setBuiltInZoomControls(false); // 设置是否显示控制
			webView.getSettings().setAppCacheEnabled(true);// 启动应用缓存
			webView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.NORMAL);
			// LOAD_NO_CACHE makes the page come from the network every time, even though the app
			// cache is enabled above.
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
			webView.getSettings().setJavaScriptEnabled(true); // 设置可以支持js
			webView.getSettings().setDomStorageEnabled(true);// 设置可以使用localStorage
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			webView.getSettings().setAllowFileAccess(true); // 允许访问文件
			webView.getSettings().setAppCacheEnabled(true);
			webView.getSettings().setSaveFormData(false);

			webView.getSettings().setLoadsImagesAutomatically(true);// 自动加载网页图片
		} catch (Exception e) {
		}
		webView.setWebChromeClient(new ProgressChromeClient(this));

	}

	/**
	 * The list is created before onCreate, so the add click can always clear it.
	 */
	public CommodityDetailActivity() {
		lastCountChange = new ArrayList();
	}

	// 刷新按钮状态
	final void refreshButtons() {
		if (inventory.equals("0")) {
			if (purchasedNum == 0) {
				emptyHint.setVisibility(View.VISIBLE);
				countLayout.setVisibility(View.GONE);
			} else {
				emptyHint.setVisibility(View.GONE);
				countLayout.setVisibility(View.VISIBLE);
				addButton.setImageResource(R.drawable.addone_2);
                minusButton.setVisibility(View.VISIBLE);
                numberText.setVisibility(View.VISIBLE);
			}
		} else {
            emptyHint.setVisibility(View.GONE);
            countLayout.setVisibility(View.VISIBLE);
            addButton.setImageResource(R.drawable.addone);
			if (purchasedNum > 0) {
                minusButton.setVisibility(View.VISIBLE);
                numberText.setVisibility(View.VISIBLE);
			} else {
                minusButton.setVisibility(View.INVISIBLE);
                numberText.setVisibility(View.INVISIBLE);
			}
		}
		if (limitNum != 0) {
			if (purchasedNum == limitNum) {
				addButton.setImageResource(R.drawable.addone_2);
			}
		}
		numberText.setText(purchasedNum + "");
		inventoryText.setText("剩余" + inventory + "份");
	}

	// 绑定views
	private void bindViews() {
		scrollView = (MyScrollView) findViewById(R.id.commodity_detail_scroll);
		titleLayout = (RelativeLayout) findViewById(R.id.commodity_detail_title);
		setViewAlpha(titleLayout, 0f);
		countLayout = (LinearLayout) findViewById(R.id.commodity_detail_buttons_count);
		emptyHint = (TextView) findViewById(R.id.commodity_detail_empty_hint);
		image = (ImageView) findViewById(R.id.commodity_detail_image);
		addButton = (ImageView) findViewById(R.id.commodity_detail_button_add);
		minusButton = (ImageView) findViewById(R.id.commodity_detail_button_minus);
		numberText = (TextView) findViewById(R.id.commodity_detail_button_number);
		backButton = (ImageView) findViewById(R.id.commodity_detail_back_button);
		backButton.setOnClickListener(this);
		detailPanel = (RelativeLayout) findViewById(R.id.commodity_details_panel);
		headerBar = (LinearLayout) findViewById(R.id.scheme_details_headerbar);
		toggleLayout = (RelativeLayout) findViewById(R.id.scheme_details_cart);
		toggleLayout.setOnClickListener(this);
		emptyView = (RelativeLayout) findViewById(R.id.scheme_details_emptyview);
		totalLayout = (RelativeLayout) findViewById(R.id.scheme_details_count);
		nameText = (TextView) findViewById(R.id.commodity_details_name);
		standardPriceText = (TextView) findViewById(R.id.commodity_details_price_standard);
		memberPriceText = (TextView) findViewById(R.id.commodity_details_price_member);
		limitText = (TextView) findViewById(R.id.commodity_details_limit);
		hiddenText = (TextView) findViewById(R.id.commodity_detail_hidden_text);
		inventoryText = (TextView) findViewById(R.id.commodity_details_inventory);
		webView = (WebView) findViewById(R.id.commodity_webview);
		emptyUrlText = (TextView) findViewById(R.id.commodity_empty_url);
		// 底部购物车顶部价格及数量
		allTotalText = (TextView) findViewById(R.id.scheme_details_count_number);
		// The cart badge stays as laid out unless the caller passed a nonzero item count.
		if (allTotal != 0) {
			allTotalText.setText(allTotal + "");
			totalLayout.setVisibility(View.VISIBLE);
		}
		totalText = (TextView) findViewById(R.id.scheme_details_total);
		totalText.setText(allPrice + "");
		confirmButton = (TextView) findViewById(R.id.commodity_detail_button_confirm);
		confirmButton.setOnClickListener(this);
		// Confirm starts disabled; only refreshPrice makes it clickable, once the minimum is met.
		confirmButton.setClickable(false);
		// Any custom tag other than the default "选好了" replaces the label and greys the button.
		if (tag != null && !tag.equals("") && !tag.equals("选好了")) {
			confirmButton.setText(tag);
			confirmButton.setBackgroundColor(getResources().getColor(
					R.color.light_gray));
		}
		listView = (ListView) findViewById(R.id.scheme_details_list);
		addButton.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.commodity_progress_bar1);
	}

	// Creates a transparent overlay and adds it to the decor view
	private ViewGroup createOverlay() {
		ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
		LinearLayout overlay = new LinearLayout(this);
		LinearLayout.LayoutParams overlayParent = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		overlay.setLayoutParams(overlayParent);
		// The overlay gets id Integer.MAX_VALUE and a transparent background, so only the flying
		// image is visible over the screen.
		overlay.setId(Integer.MAX_VALUE);
		overlay.setBackgroundResource(android.R.color.transparent);
		rootView.addView(overlay);
		return overlay;
	}

	// 刷新总价和数量
	final void refreshPrice() {
		totalPrice = orderEntity.getTotalprice();
		totalText.setText("总计: ¥" + priceFormat.format(totalPrice));
		
		
		// A count of zero or less hides the badge and resets allTotal to 0.
		if (allTotalCount <= 0) {
			totalLayout.setVisibility(View.GONE);
			allTotal = 0;
		} else {
			totalLayout.setVisibility(View.VISIBLE);
			allTotalText.setText(allTotalCount + "");
			allTotal = allTotalCount;
		}
		if (deliveryType == 0) {
			if (totalNum < minNum) {

				confirmButton.setBackgroundColor(getResources().getColor(
						R.color.light_gray));
				confirmButton.setText("蔬菜差" + (minNum - totalNum) + "份起送");

				confirmButton.setClickable(false);
			} else {

				confirmButton.setBackgroundColor(getResources().getColor(
						R.color.green));
				confirmButton.setText("选好了");

				confirmButton.setClickable(true);
			}
		} else if (deliveryType == 1) {

			if (orderEntity.getGweight() < minWeight) {

				confirmButton.setBackgroundColor(getResources().getColor(
						R.color.light_gray));
				confirmButton.setText("蔬菜差"
						+ (minWeight - orderEntity.getGweight()) / 1000.0f
						+ "kg起送");

				confirmButton.setClickable(false);
			} else {

				confirmButton.setBackgroundColor(getResources().getColor(
						R.color.green));
				confirmButton.setText("选好了");

				confirmButton.setClickable(true);
			}
		} else if (deliveryType == 2) {
			if (orderEntity.getTotalprice() < minPrice) {

				confirmButton.setBackgroundColor(getResources().getColor(
						R.color.light_gray));
				confirmButton.setText("差"
						+ priceFormat.format(minPrice
								- orderEntity.getTotalprice()) + "元起送");

				confirmButton.setClickable(false);
			} else {

				confirmButton.setBackgroundColor(getResources().getColor(
						R.color.green));
				confirmButton.setText("选好了");

				confirmButton.setClickable(true);
			}
		}

		// Copies the bought count, order id and commodity id into matching commodityList entries.
		// Deliveries run second, so if an id appears in both, the delivery values win.
		List additions = orderEntity.getAdditions();
		if (additions != null) {
			for (int i = 0; i < additions.size(); i++) {
				String id = ((OrderAdditionEntity) additions.get(i)).getCommodityid();
				for (int j = 0; j < commodityList.size(); j++) {
					if (((CommodityEntity) commodityList.get(j)).getId()
							.equals(id)) {
						((CommodityEntity) commodityList.get(j))
								.setPurchasednum(((OrderAdditionEntity) additions
										.get(i)).getNum());
						((CommodityEntity) commodityList.get(j))
								.setOrderid(((OrderAdditionEntity) additions.get(i))
										.getOrderid());
						((CommodityEntity) commodityList.get(j))
								.setCommodityid(((OrderAdditionEntity) additions.get(i))
										.getCommodityid());
					}
				}
			}
		}
		List deliveries = orderEntity.getDeliverys();
		if (deliveries != null) {
			for (int i = 0; i < deliveries.size(); i++) {
				String id = ((OrderDeliveryEntity) deliveries.get(i)).getCommodityid();
				for (int j = 0; j < commodityList.size(); j++) {
					if (((CommodityEntity) commodityList.get(j)).getId()
							.equals(id)) {
						((CommodityEntity) commodityList.get(j))
								.setPurchasednum(((OrderDeliveryEntity) deliveries
										.get(i)).getNum());
						((CommodityEntity) commodityList.get(j))
								.setOrderid(((OrderDeliveryEntity) deliveries.get(i))
										.getOrderid());
						((CommodityEntity) commodityList.get(j))
								.setCommodityid(((OrderDeliveryEntity) deliveries.get(i))
										.getCommodityid());
					}
				}
			}
		}

	}

	// 刷新信息
	final void refreshOrderList() {
		orderItems.clear();

		if (orderEntity.getDeliverys() != null) {
			for (int i = 0; i < orderEntity.getDeliverys().size(); i++) {
				((OrderDeliveryEntity) orderEntity.getDeliverys().get(i))
						.setOrder(true);
				if (i == 0) {
					((OrderDeliveryEntity) orderEntity.getDeliverys().get(i))
							.setFirst(true);
				}
			}
			orderItems.addAll(orderEntity.getDeliverys());

		}
		if (orderEntity.getAdditions() != null) {
			for (int i = 0; i < orderEntity.getAdditions().size(); i++) {
				((OrderAdditionEntity) orderEntity.getAdditions().get(i))
						.setOrder(false);
				if (i == 0) {
					((OrderAdditionEntity) orderEntity.getAdditions().get(i))
							.setFirst(true);
				}
			}
			orderItems.addAll(orderEntity.getAdditions());
		}

		orderAdapter.setItems(orderItems);
		orderAdapter.setOrder(orderEntity);
		orderAdapter.notifyDataSetChanged();
	}

	// 刷新状态
	final void refreshEmptyState() {
		if (orderAdapter.getItemCount() == 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (detailPanel.getVisibility() == View.VISIBLE) {
				detailPanel.setVisibility(View.GONE);
				headerBar.setBackgroundColor(getResources().getColor(
						R.color.orange));
				return true;
			} else {
				Intent intent = new Intent("refresh_commoditylist");
				sendBroadcast(intent);
				finish();
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scheme_details_cart:
			// The header color marks the panel's state: orange when closed, scheme_orange when
			// open.
			if (detailPanel.getVisibility() == View.VISIBLE) {
				detailPanel.setVisibility(View.GONE);
				headerBar.setBackgroundColor(getResources().getColor(
						R.color.orange));
			} else {
				expanded = true;
				if (expanded) {
					expanded = false;
					detailPanel.setVisibility(View.VISIBLE);
					headerBar.setBackgroundColor(getResources().getColor(
							R.color.scheme_orange));
				}
			}
			break;
		case R.id.commodity_detail_button_add:
			// Taps within 500 ms of the last accepted one are ignored. For example, after one is
			// accepted at t=1000, a tap at 1300 is dropped and one at 1500 goes through. The stock
			// check comes before the limit check, and each accepted tap requests exactly one unit.
			if (System.currentTimeMillis() - lastClickTime >= 500) {
				if (inventory.equals("0")) {
					Toast.makeText(this, "商品库存不足", 0).show();
				} else {
					if (purchasedNum == limitCount && limitCount != 0) {
						Toast.makeText(this,
								"该商品限购" + limitCount + "份", 0).show();
					} else {
						lastClickTime = System.currentTimeMillis();
						flyToCart(v);
						lastCountChange.clear();
						NetInterface.addDeliveryCommodity(responseHandler, REQUEST_ADD_ID, orderEntity.getId(),
								commodityId,  1, goodTypeCode);
					}
				}
			}
			break;
            case R.id.commodity_detail_button_minus:
                // The zero check runs before the debounce, so every tap at zero shows the toast.
                if (purchasedNum == 0) {
                    Toast.makeText(this, "不能再少了", 0).show();
                } else {
                    if (System.currentTimeMillis() - lastClickTime >= 500) {
                        lastClickTime = System.currentTimeMillis();
                        // The confirm button stays disabled until the reply's refreshPrice, which
                        // makes it clickable again once the minimum is met.
                        confirmButton.setClickable(false);
                        flyToCart(v);
                        NetInterface.deleteDeliveryCommodity(responseHandler, REQUEST_ADD_ID, orderEntity.getId(),
                                commodityId, 1, goodTypeCode);
                    }
                }

                break;
		case R.id.commodity_detail_back_button:
			Intent intent = new Intent("refresh_commoditylist");
			sendBroadcast(intent);
			finish();
			break;
		case R.id.commodity_detail_button_confirm:
			// A total of exactly 0 blocks checkout. Otherwise the delivery screen receives the
			// order id, farm id, set-meal type and the whole order entity.
			if (orderEntity.getTotalprice() == 0) {
				Toast.makeText(this, "您还没有选购商品", Toast.LENGTH_SHORT).show();
			} else {
				Intent i = new Intent(this, CustomerDeliveryActivity.class);
				i.putExtra("orderid", orderId);
				i.putExtra("farmid", farmId);
				i.putExtra("setmealType", setmealType);
				i.putExtra("mEntity", orderEntity);
				startActivity(i);
			}
			break;
		}
	}

}
