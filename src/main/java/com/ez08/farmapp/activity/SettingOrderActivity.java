/*
 * Screen where the user assembles an order. onCreate reads the farm id and the OrderEntity from
 * the intent, requests that order's commodity list through responseHandler and shows a loading
 * dialog. refreshSummary recomputes the count badge, the cart list, the total and whether the
 * confirm button may be used against the minimum chosen by limitType. refreshDishes,
 * refreshSummary and flyToCart are not called inside this class; helper objects built with this
 * activity can reach them, along with the package-visible fields. A broadcast receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.ez08.farmapp.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.support.net.NetResponseHandler2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SettingOrderActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Request codes passed with NetInterface calls to tell replies on responseHandler apart; only
	 * requestOrderInfo is sent inside this class.
	 */
	private final int requestOrderInfo = 1000;
	private final int requestDelivery = 1001;
	private final int requestConfirm = 1003;

	/* 蔬菜界面 */
	OrderEntity order;
	CommodityEntity commodity;
	List<CommodityEntity> dishes = new ArrayList<CommodityEntity>();
	private String orderId = "";
	private String balance;
	String farmId;
	int setmealType;
	// 0 按件，1按重 ,2 按金额
	int limitType;
	/**
	 * minCount applies when limitType is 0, minWeight (in grams, shown divided by 1000 as kg) when
	 * it is 1, and minPrice when it is 2. Any other limitType leaves the confirm button as it was.
	 */
	int minWeight, minCount;
	double minPrice;
	private ImageView backButton;
	ListView dishListView;
	private CommodityAdapter dishAdapter;
	/* 盒子和商品车动画 */
	private LinearLayout tabContainer;

	RelativeLayout badgeLayout;
	TextView countText;
	ImageView badgeImage;
	private View popupView;
	PopupWindow popupWindow;
	private RelativeLayout anchorLayout;
	TextView confirmButton;

	/* 商品车界面 */
	private ListView detailListView;
	private OrderGoodsAdapter itemAdapter;
	LinearLayout bottomBar;
	RelativeLayout dropdownPanel;

	private RelativeLayout emptyView;
	TextView totalText;

	private LinearLayout moreButton;
	private ImageView expandButton;

	// 控制是否显示或关闭适配器
	private boolean expanded;
	ImageView moreIcon;

	/**
	 * Raw list that mixes OrderDeliveryEntity and OrderAdditionEntity objects for the cart panel;
	 * rebuildItems clears and refills this same list.
	 */
	@SuppressWarnings("unchecked")
	private List items = new ArrayList();

	/**
	 * Back first closes an open cart panel and consumes the key; otherwise it finishes the screen.
	 * Other keys return false without calling super.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (dropdownPanel.getVisibility() == View.VISIBLE) {
				// 隐藏商品适配器
				dropdownPanel.setVisibility(View.GONE);
				bottomBar.setBackgroundColor(getResources().getColor(
						R.color.bottombar_bc));
				return true;
			} else {
				finish();
			}
		}
		return false;
	}

	/**
	 * Built as a field initializer so it exists before onCreate registers it; the register and
	 * unregister calls must stay paired.
	 */
	private BroadcastReceiver receiver = new OrderReceiver(this);
	long timestamp;
	boolean popupShowing;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, because the tab and popup inflation further down uses it.
		context = this;
		setContentView(R.layout.activity_mysubmit);
		moreIcon = (ImageView) findViewById(R.id.order_more_icon);
		moreIcon.setImageResource(R.drawable.icon_more);
		// 空视图
		emptyView = (RelativeLayout) findViewById(R.id.order_balance_empty);

		// 数量图片
		badgeLayout = (RelativeLayout) findViewById(R.id.order_badge_layout);
		countText = (TextView) findViewById(R.id.order_badge_count);
		// 下单总价
		totalText = (TextView) findViewById(R.id.order_order_number);

		// 盒子打开
		expandButton = (ImageView) findViewById(R.id.order_cart);
		expandButton.setOnClickListener(this);

		// The return value is ignored here, unlike in onClick, where it decides whether the cart
		// panel opens.
		checkLogin();
		Intent intent = getIntent();
		farmId = intent.getStringExtra("farmid");
		// A precondition: the extra must be present, since getSchemeid is called on it at once and
		// refreshSummary and onClick read it later.
		order = (OrderEntity) intent.getSerializableExtra("OrderEntity");
		// A missing or empty farmid extra falls back to the app-wide current farm.
		if (farmId == null || farmId.equals("")) {
			farmId = FarmApp.currentFarmId;
		}
		String schemeid = order.getSchemeid();
		NetInterface
				.getDeliveryCommodityV1(responseHandler, requestOrderInfo,
						schemeid, farmId);

		// ////加载弹出////////
		showLoading();

		// The button starts blank, white and unclickable until refreshSummary finds the minimum
		// met.
		confirmButton = (TextView) findViewById(R.id.commodity_order_confirm);
		confirmButton.setOnClickListener(this);
		confirmButton.setClickable(false);
		confirmButton.setText("");
		confirmButton.setBackgroundColor(getResources().getColor(
				R.color.bg_white));

		backButton = (ImageView) findViewById(R.id.button_back);
		backButton.setOnClickListener(this);
		moreButton = (LinearLayout) findViewById(R.id.order_more_action);
		moreButton.setOnClickListener(this);
		// 初始化中间弹出布局
		popupView = View.inflate(context, R.layout.tab_view, null);
		tabContainer = (LinearLayout) popupView.findViewById(R.id.tab_container);
		bottomBar = (LinearLayout) findViewById(R.id.order_bottom_bar);
		anchorLayout = (RelativeLayout) findViewById(R.id.mysubmit_relativeLayout);

		// 蔬菜的适配器
		dishListView = (ListView) findViewById(R.id.order_lv_dish);
		dishAdapter = new CommodityAdapter(this);
		dishListView.setAdapter(dishAdapter);

		dropdownPanel = (RelativeLayout) findViewById(R.id.order_balance_panel);
		detailListView = (ListView) findViewById(R.id.order_panel_list);

		// 商品的适配器
		itemAdapter = new OrderGoodsAdapter(this);
		detailListView.setAdapter(itemAdapter);
		dropdownPanel.setOnTouchListener(new OrderTouchListener(this));
		addTabs();
		IntentFilter filter = new IntentFilter();
		filter.addAction("finish_order");
		filter.addAction("refresh_commoditylist");
		registerReceiver(receiver, filter);
	}

	/**
	 * Each call replaces loadingDialog with a new dialog; onCreate calls this once.
	 */
	private void showLoading() {
		loadingDialog = LoadingDialogs.create(this, "");
		loadingDialog.show();
	}

	Dialog loadingDialog;
	/**
	 * A field initializer, so the handler already exists when onCreate sends the first request.
	 */
	NetResponseHandler2 responseHandler = new SettingOrderResponseHandler(this);

	float totalPrice;
	String summaryText;

	/**
	 * Reads selectedCount, selectedVegCount and order, so these must be current before the call.
	 * For example, with limitType 1, minWeight 2000 and a gweight of 1500, (2000 - 1500) / 1000.0f
	 * gives 0.5, so the button reports 0.5kg missing and stays unclickable.
	 */
	@SuppressWarnings("unchecked")
	final void refreshSummary() {
		// badgeCount mirrors selectedCount and is 0 whenever the badge is hidden.
		if (selectedCount == 0) {
			badgeLayout.setVisibility(View.GONE);
			badgeCount = 0;
		} else {
			badgeLayout.setVisibility(View.VISIBLE);
			countText.setText(selectedCount + "");
			badgeCount = selectedCount;
		}
		rebuildItems();
		itemAdapter.setOrder(order);
		itemAdapter.notifyDataSetChanged();
		updateEmptyState();
		totalPrice = order.getTotalprice();
		// With priceFormat, a total of 12.0 shows as 12 and 12.5 as 12.5.
		totalText.setText("总计: ¥" + priceFormat.format(totalPrice));
		summaryText = "总计: ¥" + priceFormat.format(totalPrice);
		// With minCount 3 and one vegetable chosen, the button shows 2 portions missing.
		if (limitType == 0) {
			if (selectedVegCount < minCount) {
				confirmButton.setBackgroundColor(getResources().getColor(
						R.color.bg_white));
				confirmButton.setText("蔬菜差" + (minCount - selectedVegCount)
						+ "份起送");
				confirmButton.setClickable(false);
			} else {
				confirmButton.setBackgroundColor(getResources().getColor(
						R.color.button_blue_normal));
				confirmButton.setText("选好了");
				confirmButton.setClickable(true);
			}
		} else if (limitType == 1) {
			if (order.getGweight() < minWeight) {
				confirmButton.setBackgroundColor(getResources().getColor(
						R.color.bg_white));
				confirmButton
						.setText("蔬菜差"
								+ (minWeight - order.getGweight())
								/ 1000.0f + "kg起送");
				confirmButton.setClickable(false);
			} else {
				confirmButton.setBackgroundColor(getResources().getColor(
						R.color.button_blue_normal));
				confirmButton.setText("选好了");
				confirmButton.setClickable(true);
			}
		}
		else if (limitType == 2) {
			// With minPrice 30 and a total of 25.5, the gap 4.5 is formatted and the button stays
			// disabled.
			if (order.getTotalprice() < minPrice) {
				confirmButton.setBackgroundColor(getResources().getColor(
						R.color.bg_white));
				confirmButton
						.setText("差" + priceFormat.format((minPrice - order.getTotalprice()))
								+ "元起送");
				confirmButton.setClickable(false);
			} else {
				confirmButton.setBackgroundColor(getResources().getColor(
						R.color.button_blue_normal));
				confirmButton.setText("选好了");
				confirmButton.setClickable(true);
			}
		}
	}

	/**
	 * Adds two tabs to the popup, with the first highlighted at start. Both tab listeners receive
	 * both text views.
	 */
	private void addTabs() {
		// 这是第一个View
		View tabView1 = View
				.inflate(context, R.layout.tabview_item, null);
		tabContainer.addView(tabView1);
		TextView text1 = (TextView) tabView1
				.findViewById(R.id.tabview_item_text);
		text1.setText("蔬菜");
		text1.setTextColor(getResources().getColor(R.color.button_blue_normal));
		View tabView2 = View
				.inflate(context, R.layout.tabview_item, null);
		tabContainer.addView(tabView2);
		TextView text2 = (TextView) tabView2
				.findViewById(R.id.tabview_item_text);
		text2.setText("附加商品");
		text2.setTextColor(getResources().getColor(R.color.text_black));
		tabView1.setOnClickListener(new OrderFirstTabClickListener(this,
				text1, text2));
		tabView2.setOnClickListener(new OrderSecondTabClickListener(this,
				text1, text2));
	}

	/**
	 * At most two decimals and no trailing zeros; with the default half-even rounding, 3.456
	 * becomes 3.46.
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.##");

	/**
	 * Pushes the current dishes list into the adapter and clears popupShowing.
	 */
	final void refreshDishes() {
		dishAdapter.setItems(dishes);
		dishAdapter.notifyDataSetChanged();
		popupShowing = false;
	}

	/**
	 * Orders deliveries before additions. Each delivery gets setOrder(true) and each addition
	 * setOrder(false), and only the first entry of each group is given setFirst(true). For
	 * example, two deliveries and one addition give [D first, D, A first]. A null group is
	 * skipped.
	 */
	@SuppressWarnings("unchecked")
	private void rebuildItems() {
		items.clear();
		if (order.getDeliverys() != null) {
			for (int i = 0; i < order.getDeliverys().size(); i++) {
				((OrderDeliveryEntity) order.getDeliverys().get(i))
						.setOrder(true);
				if (i == 0) {
					((OrderDeliveryEntity) order.getDeliverys().get(i))
							.setFirst(true);
				}
			}
			items.addAll(order.getDeliverys());
		}
		if (order.getAdditions() != null) {
			for (int i = 0; i < order.getAdditions().size(); i++) {
				((OrderAdditionEntity) order.getAdditions().get(i))
						.setOrder(false);
				if (i == 0) {
					((OrderAdditionEntity) order.getAdditions().get(i))
							.setFirst(true);
				}
			}
			items.addAll(order.getAdditions());
		}
		itemAdapter.setItems(items);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate.
		unregisterReceiver(receiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Shows the pressed icon before opening the popup.
		case R.id.order_more_action:
			moreIcon.setImageResource(R.drawable.icon_more_click);
			showPopup();
			break;
		case R.id.button_back:
			finish();
			break;
		case R.id.order_cart:
			// The panel toggles only when checkLogin returns true. Opening it dims the bottom bar
			// and refreshes the empty view.
			if (checkLogin()) {
				if (dropdownPanel.getVisibility() == View.VISIBLE) {
					// 隐藏商品适配器
					dropdownPanel.setVisibility(View.GONE);
					bottomBar.setBackgroundColor(getResources().getColor(
							R.color.bottombar_bc));
				} else {
					// 显示商品适配器
					expanded = true;
					if (expanded) {
						expanded = false;
						dropdownPanel.setVisibility(View.VISIBLE);
						bottomBar.setBackgroundColor(getResources()
								.getColor(R.color.black_half));
					}
					updateEmptyState();
				}
			}
			break;
		case R.id.commodity_order_confirm:
			// A zero total shows a toast instead of leaving the screen. Otherwise the order,
			// balance, farm id and setmeal type go to the delivery screen under the keys below.
			if (order.getTotalprice() == 0) {
				Toast.makeText(this, "您还没有选购商品", Toast.LENGTH_SHORT)
						.show();
			} else {
				Intent intent = new Intent(this,
						CustomerDeliveryActivity.class);
				intent.putExtra("orderid", orderId);
				intent.putExtra("yue", balance);
				intent.putExtra("farmid", farmId);
				intent.putExtra("setmealType", setmealType);
				intent.putExtra("mEntity", order);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化及放飞动画
	 */
	final void flyToCart(View v, int[] location) {
		// Each call adds a new full-screen overlay to the decor view and places v in it at
		// location via margins; overlayContainer then refers to the newest overlay.
		overlayContainer = null;
		overlayContainer = createOverlay();
		overlayContainer.addView(v);
		View view = applyMargins(overlayContainer, v, location);

		int[] loc = new int[2];
		expandButton.getLocationInWindow(loc);

		// x ends 40 px from the window's left edge, and y ends at the cart button's window top.
		// For example, start (300, 500) with the cart at y 1200 gives shifts of -260 and +700.
		int xDiffer = 0 - location[0] + 40;
		int yDiffer = loc[1] - location[1];
		TranslateAnimation ta1 = new TranslateAnimation(0, xDiffer, 0, 0);
		ta1.setInterpolator(new LinearInterpolator());
		ta1.setRepeatCount(0);
		ta1.setFillAfter(true);

		TranslateAnimation ta2 = new TranslateAnimation(0, 0, 0, yDiffer);
		ta2.setInterpolator(new AccelerateInterpolator());
		ta2.setRepeatCount(0);
		ta1.setFillAfter(true);

		// false lets each part keep its own interpolator: a linear x and an accelerating y give a
		// curved path, both set to 600 ms by the set.
		AnimationSet as = new AnimationSet(false);
		as.setFillAfter(false);
		as.addAnimation(ta2);
		as.addAnimation(ta1);
		as.setDuration(600);
		view.startAnimation(as);
		as.setAnimationListener(new OrderAnimationListener(this, v));
	}

	private ViewGroup overlayContainer;

	/**
	 * The transparent match-parent layout sits on top of the whole window, with id
	 * Integer.MAX_VALUE.
	 */
	private ViewGroup createOverlay() {
		ViewGroup window = (ViewGroup) getWindow().getDecorView();
		LinearLayout overlayContainer = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		overlayContainer.setLayoutParams(lp);
		overlayContainer.setId(Integer.MAX_VALUE);
		overlayContainer.setBackgroundResource(android.R.color.transparent);
		window.addView(overlayContainer);
		return overlayContainer;
	}

	/**
	 * location is used directly as the left and top margins; the same child is returned.
	 */
	private View applyMargins(ViewGroup overlayContainer, View child,
			int[] location) {
		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = x;
		lp.topMargin = y;
		child.setLayoutParams(lp);
		return child;
	}

	/**
	 * These counters are not changed inside this class; refreshSummary reads them.
	 */
	int selectedVegCount = 0;
	int badgeCount;
	int selectedCount = 0;

	/**
	 * Swaps between the list and the empty view by the adapter's item count.
	 */
	private void updateEmptyState() {
		if (itemAdapter.getItemCount() == 0) {
			detailListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			detailListView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a new full-size PopupWindow around the shared popupView on each call. It is focusable
	 * and outside-touchable with a background set, shown below anchorLayout.
	 */
	private void showPopup() {
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(anchorLayout);
		popupWindow.setOnDismissListener(new OrderPopupDismissListener(this));
	}

	/**
	 * Image options with an empty placeholder for loading and failure, memory and disk caching,
	 * and EXIF orientation.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.empty)
			.showImageOnFail(R.drawable.empty).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	ImageLoader imageLoader = ImageLoader.getInstance();
	List selectedItems = new ArrayList();
}
