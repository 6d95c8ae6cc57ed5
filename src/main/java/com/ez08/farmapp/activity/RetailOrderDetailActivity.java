/*
 * Shows one shop order and lets the user act on it. onCreate reads the order id and entry flags
 * from the Intent, requests the order detail and shows a loading dialog. bindOrder then fills
 * every view and picks which action buttons appear from the numeric status. For an unpaid order, a
 * Handler-driven countdownTask relabels the pay button once a minute and queries the order list
 * when time runs out. Taps go through onClick to payment, cancel or receipt confirmation (answered
 * in onActivityResult), logistics tracking, farm details or phone calls.
 */
package com.ez08.farmapp.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.LocalFarmEntity;
import com.ez08.farmapp.entity.RetailOrderCommodityEntity;
import com.ez08.farmapp.entity.RetailOrderDeliverEntity;
import com.ez08.farmapp.entity.RetailOrderListEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.farmapp.view.DialogView;
import com.ez08.support.net.NetResponseHandler2;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单详情界面
 */
public class RetailOrderDetailActivity extends BaseActivity implements View.OnClickListener {

	ScrollView scrollView;
	TextView statusText;
	TextView statusDescText;
	Button refundButton;
	private Button trackButton;
	Button confirmButton;
	private TextView farmNameText;
	private ImageView callImage;
	private TextView deliveryFeeText;
	private TextView totalText;
	private RelativeLayout farmLayout;
	private TextView deliveryMethodText;
	private TextView courierText;
	private TextView waybillText;
	private TextView orderNoText;
	private TextView receiverText;
	private TextView phoneText;
	private TextView addressText;
	private TextView paymentMethodText;
	private TextView orderTimeText;
	private TextView memoText;
	private ImageView backImage;
	private ImageView farmImage;
	private ListView commodityList;
	private RelativeLayout freeShippingLayout;
	private TextView freeShippingText;
	private TextView deliveryDiscountText;
	private RelativeLayout changePriceLayout;
	private TextView changePriceText;
	LinearLayout actionLayout;

	String orderId;
	LocalFarmEntity farm;
	RetailOrderListEntity order;
	List commodities = new ArrayList();

	String tempText;
	/**
	 * Order status from the last bind. Going by the labels set in bindOrder: 0 unpaid, 1 awaiting
	 * delivery, 2 in delivery, 3 delivered, 4 completed, 5 cancelled, 6 refunded. onClick reads it
	 * so the left and bottom buttons act on the same value the labels came from.
	 */
	private int status;
	/**
	 * Order time held as a yyyyMMddHHmmss number (14 digits), not as epoch milliseconds;
	 * formatOrderTime and the countdown parsing both read it digit by digit.
	 */
	private long createTime = 0;
	private boolean jumpToMessage;

	private int countdownHours = 0;
	/**
	 * Set by splitting the remaining-time string in bindOrder. countdownMinutes is then
	 * decremented by countdownTask and shown on the pay button; countdownSeconds only sets the
	 * delay before the first tick.
	 */
	int countdownMinutes;
	int countdownSeconds;
	
	/**
	 * 0 means third-party logistics and 1 the farm's own driver. btnRight opens web tracking for 0
	 * and dials driverPhone for 1.
	 */
	private int deliveryMode = 0;
	
	String logisticsNo;
	
	String logisticsCompany;
	
	String driverPhone;
	
	/**
	 * Read from the 'comein_style' extra. A value of 1 swaps the back icon for a close icon and
	 * makes the back image broadcast 'recharge_order_finish' instead of doing the message/refresh
	 * handling.
	 */
	private int comeInStyle;
	
	/**
	 * Epoch milliseconds parsed from createTime; it starts the 30-minute payment window and is
	 * passed to the pay screen as 'time'.
	 */
	private long countdownTimeMillis;
	private Double totalPrice = 0.0;
	
	Dialog loadingDialog;
	/**
	 * Prints up to two decimals with no trailing zeros: 12.0 prints as 12, 12.5 as 12.5 and 3.456
	 * as 3.46.
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.##");
	
	Handler countdownHandler;
	/**
	 * Each code is used both as the request code and as the DialogView 'resultCode' extra;
	 * onActivityResult tells the two dialogs apart by the result code it gets back.
	 */
	int requestCodeReceipt = 100;
	int requestCodeCancel = 101;
	private final int requestCodeDetail = 1003;
	/**
	 * The total must reach this amount for the free-delivery row to show; with the initial 0.0,
	 * any non-negative total qualifies.
	 */
	Double freeShippingThreshold = 0.0;
	
	/**
	 * Slices the decimal string of the 14-digit number into 4+2+2+2+2+2 digits, with dashes, a
	 * space and colons between them. A shorter number makes subSequence throw; the exception is
	 * logged and an empty string is returned, because the local tempText is only assigned after
	 * the whole expression succeeds.
	 */
	private String formatOrderTime(long time) {
		String timeStr = String.valueOf(time);
		String tempText = "";
		try {
			tempText = timeStr.subSequence(0, 4) + "-"
					+ timeStr.subSequence(4, 6) + "-"
					+ timeStr.subSequence(6, 8) + " "
					+ timeStr.subSequence(8, 10) + ":"
					+ timeStr.subSequence(10, 12) + ":"
					+ timeStr.subSequence(12, 14);
		} catch (Exception e) {
			Log.e("RetailOrderDetailActivity", e.toString());
		}
		return tempText;
	}

	/**
	 * Sizes a ListView to show every row at once. Each row view is built from the adapter and
	 * measured with 0,0 (unspecified) specs, the heights are summed, and one divider is added
	 * between each pair. For 3 rows of 100 px and a 2 px divider, the height becomes 300 + 2*2 =
	 * 304. A null list or adapter leaves the layout untouched.
	 */
	public static void setListHeightToContent(ListView listView) {
		if (listView == null)
			return;
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (adapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/**
	 * Must run after initViews, because every view field it writes is looked up there. Besides the
	 * texts, it sets the fields onClick relies on: status, totalPrice, countdownTimeMillis,
	 * deliveryMode, logisticsNo, logisticsCompany and driverPhone.
	 */
	void bindOrder(RetailOrderListEntity order) {
		String orderID = order.getId();
		String userId = order.getCid();
		createTime = order.getCtime();
		String farmId = order.getFarmid();
		String name = order.getCustomername();
		String phoneNum = order.getPhone();
		String receiver = order.getReceiver();
		totalPrice = order.getTotalprice();
		status = order.getStatus();
		String memo = order.getMemo();
		double changePrice = order.getChangeprice();
		int isService = order.getServicestatus();
		int paymentMethod = order.getPaymentmethod();
		String orderNo = order.getOrderno();
		String cancelCause = order.getCancelcause();
		List<RetailOrderCommodityEntity> commodity = order.getCommodity();
		List<RetailOrderDeliverEntity> deliver = order.getRetailorderdeliver();
		String farmname = order.getFarmname();
		String farmImageID = order.getImageid();
		int orderType = order.getOrdertype();
		long deliveryTime = order.getDeliverytime();
		double deliveryFee = order.getDeliveryfee();
		String address = order.getAddress();
		// createTime is turned back into text and parsed with the same yyyyMMddHHmmss pattern to
		// get epoch milliseconds. On a ParseException, countdownTimeMillis keeps its earlier
		// value, which is 0 on the first bind.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			countdownTimeMillis = sdf.parse(createTime + "").getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// 未支付订单30分钟内有效
		String BcountdownDescText = RetailPayOrderActivity
				.formatDuration(30 * 60 * 1000 - (System.currentTimeMillis() - countdownTimeMillis));
		// formatDuration gets the milliseconds left in the 30-minute window. For example, 12 minutes
		// after ordering it gets 18 minutes' worth. Its result is split on ':' into hours, minutes
		// and seconds. If parsing fails, the earlier countdown values are kept.
		final String[] arr = BcountdownDescText.split(":");
		try {
			countdownHours = Integer.parseInt((String) arr[0]);
			countdownMinutes = Integer.parseInt((String) arr[1]);
			countdownSeconds = Integer.parseInt((String) arr[2]);
		} catch (Exception e) {
			Log.e("RetailOrderDetailActivity", e.toString());
		}
		// Only status 0 (awaiting payment) creates a new handler and starts the countdown. Every
		// other status leaves it null; a countdown still queued from an earlier bind is removed.
		if (countdownHandler != null) {
			countdownHandler.removeCallbacks(countdownTask);
		}
		countdownHandler = null;
		// Each case sets the status label, its colour and description, and whether the pay/confirm
		// button, the action bar, the left button and the track button are shown. A status outside
		// 0 to 6 changes none of them.
		switch (status) {
		case 0:
			statusText.setTextColor(getResources().getColor(R.color.unpaid_uncheck));
			statusText.setText("待支付");
			confirmButton.setVisibility(View.VISIBLE);
			trackButton.setVisibility(View.GONE);
			actionLayout.setVisibility(View.GONE);
			refundButton.setVisibility(View.VISIBLE);
			refundButton.setText("取消订单");
			statusDescText.setText("逾期未支付的订单将自动取消");
			confirmButton.setText("去支付（剩余" + countdownMinutes + "分钟）");
			countdownHandler = new Handler();
			// The first tick waits only the leftover seconds, so later ticks, posted 60 s apart,
			// fall on whole minutes of the remaining time. If the split gives 0, 17 and 42, the
			// button shows 17 minutes, then 16 after 42 s.
			countdownHandler.postDelayed(countdownTask, countdownSeconds * 1000);
			break;
		case 1:
			statusText.setTextColor(getResources().getColor(R.color.unpaid_uncheck));
			statusText.setText("待配送");
			statusDescText.setText("订单已生成,请等待配送");
			confirmButton.setVisibility(View.GONE);
			confirmButton.setText("去支付");
			actionLayout.setVisibility(View.GONE);
			refundButton.setVisibility(View.VISIBLE);
			trackButton.setVisibility(View.GONE);
			refundButton.setText("申请退款");
			break;
		case 2:
			statusText.setTextColor(getResources().getColor(R.color.unpaid_uncheck));
			statusText.setText("正在配送");
			statusDescText.setText("司机正在努力配送中,请耐心等候。");
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setText("确认收货");
			actionLayout.setVisibility(View.VISIBLE);
			refundButton.setVisibility(View.VISIBLE);
			trackButton.setVisibility(View.VISIBLE);
			refundButton.setText("申请退款");
			break;
		case 3:
			statusText.setTextColor(getResources().getColor(R.color.unpaid_check));
			statusText.setText("已送达");
			statusDescText.setText("您的订单已经送达,请确认收货");
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setText("确认收货");
			actionLayout.setVisibility(View.VISIBLE);
			refundButton.setVisibility(View.VISIBLE);
			trackButton.setVisibility(View.VISIBLE);
			refundButton.setText("申请退款");
			break;
		case 4:
			statusText.setTextColor(getResources().getColor(R.color.unpaid_check));
			statusText.setText("订单已完成");
			statusDescText.setText("本次交易已完成");
			confirmButton.setVisibility(View.GONE);
			confirmButton.setText("确认收货");
			actionLayout.setVisibility(View.VISIBLE);
			refundButton.setVisibility(View.VISIBLE);
			trackButton.setVisibility(View.VISIBLE);
			refundButton.setText("申请退款");
			break;
		case 5:
			statusText.setTextColor(getResources().getColor(R.color.unpaid_check));
			statusText.setText("订单取消");
			statusDescText.setText(cancelCause);
			confirmButton.setVisibility(View.GONE);
			confirmButton.setText("确认收货");
			actionLayout.setVisibility(View.GONE);
			refundButton.setVisibility(View.GONE);
			trackButton.setVisibility(View.GONE);
			refundButton.setText("申请退款");
			break;
		case 6:
			statusText.setTextColor(getResources().getColor(R.color.unpaid_check));
			statusText.setText("订单已退款");
			// totalPrice is concatenated as a Double rather than through priceFormat, so a total
			// of 12 appears here as 12.0.
			statusDescText.setText("退款金额 ："+"\u00a5" + totalPrice + ",订单款项已退至原支付账户");
			confirmButton.setVisibility(View.GONE);
			confirmButton.setText("确认收货");
			actionLayout.setVisibility(View.GONE);
			refundButton.setVisibility(View.GONE);
			trackButton.setVisibility(View.GONE);
			refundButton.setText("申请退款");
			break;
		}
		farmNameText.setText(farmname);
		// Delivery entries are applied in list order, so when several exist the last one of type 0
		// or 1 sets the track button label, deliveryMode and the delivery texts; other types are
		// ignored. This runs after the switch, so a matching entry shows the track button even for
		// statuses that hid it.
		if (deliver != null) {
			for (int j = 0; j < deliver.size(); j++) {
				if (deliver.get(j).getType() == 0) {
					logisticsNo = deliver.get(j).getLogisticsno();
					logisticsCompany = deliver.get(j).getLogistics();
					trackButton.setVisibility(View.VISIBLE);
					trackButton.setText("查看物流");
					// deliveryMode belongs to this screen alone. It stays 0 when an order has no
					// matching delivery entry.
					deliveryMode = 0;
					deliveryMethodText.setText("配送方式： 由第三方物流配送");
					courierText.setText("快递公司： " + logisticsCompany);
					waybillText.setText("配送单号： " + logisticsNo);
				} else if (deliver.get(j).getType() == 1) {
					trackButton.setVisibility(View.VISIBLE);
					trackButton.setText("联系司机");
					deliveryMode = 1;
					deliveryMethodText.setText("配送方式： 由农场自有物流配送");
					driverPhone = deliver.get(j).getPhone();
					courierText.setText("配送司机： " + deliver.get(j).getDriver());
					waybillText.setText("联系电话： " + driverPhone);
				}
			}
		}
		// A fee of 5.0 prints as ￥ 5 through priceFormat.
		deliveryFeeText.setText("￥ " + priceFormat.format(deliveryFee));
		totalText.setText("总计：￥ " + priceFormat.format(totalPrice));
		orderNoText.setText("订单号:" + orderNo);
		receiverText.setText("联系人：" + receiver);
		phoneText.setText("联系电话:" + phoneNum);
		addressText.setText("收货地址:" + address);
		if (paymentMethod == 0) {
			paymentMethodText.setText("支付方式: 在线支付");
		} else if (paymentMethod == 1) {
			paymentMethodText.setText("支付方式: 在线支付");
		}
		orderTimeText.setText("下单时间: " + formatOrderTime(createTime));
		memoText.setText("备注:" + memo);
		// getCommodity() must be non-null here, because size() is called on it and the same list
		// goes to the adapter.
		for (int j = 0; j < commodity.size(); j++) {
			Log.i("RetailOrderDetailActivity", "commodity.get(j).getCommodityName() =" 
					 + commodity.get(j).getCommodityName());
		}
		RetailOrderCommodityAdapter adapter = new RetailOrderCommodityAdapter(this, this, commodity);
		// The adapter has to be set before setListHeightToContent, which measures the rows through
		// it.
		commodityList.setAdapter(adapter);
		setListHeightToContent(commodityList);
		// When the total reaches the threshold, the free-delivery row shows the threshold and
		// subtracts the whole delivery fee. With threshold 50, total 80 and fee 6 it reads
		// 满50元免配送费 and ¥ -6. The fee check below hides the row again whenever the fee is 0,
		// whatever the threshold.
		if (freeShippingThreshold <= totalPrice) {
			freeShippingLayout.setVisibility(View.VISIBLE);
			freeShippingText.setText("满" + priceFormat.format(freeShippingThreshold) + "元免配送费");
			deliveryDiscountText.setText("¥ -" + priceFormat.format(deliveryFee));
		} else {
			freeShippingLayout.setVisibility(View.GONE);
		}
		if (deliveryFee == 0) {
			freeShippingLayout.setVisibility(View.GONE);
		}
		Log.i("RetailOrderDetailActivity", "changeprice = " + changePrice);
		// A zero change price hides its row; any other amount is shown, e.g. -5.5 prints as ¥
		// -5.5.
		if (changePrice == 0) {
			changePriceLayout.setVisibility(View.GONE);
		} else {
			changePriceLayout.setVisibility(View.VISIBLE);
			changePriceText.setText("¥ " + priceFormat.format(changePrice));
		}
	}

	/**
	 * Builds a fresh dialog on each call and keeps it in loadingDialog, so onDestroy dismisses the
	 * one made most recently.
	 */
	private void showLoading() {
		loadingDialog = LoadingDialogs.create(this, "");
		loadingDialog.show();
	}
	

	// 每分钟刷新一次剩余支付时间
	Runnable countdownTask = new Runnable() {
		// At 0 minutes it clears countdownHandler and posts nothing. Otherwise it subtracts one,
		// relabels the pay button and reposts itself in 60 s, so countdownHandler must be non-null
		// then. Starting from 2 minutes: the next tick leaves 1; the one after leaves 0 and sends
		// the list query; the last one stops the loop and sends the query again.
		public void run() {
			if (countdownMinutes == 0) {
				countdownHandler = null;
			} else {
				if (countdownMinutes !=0) {
					countdownMinutes--;
				}
				confirmButton.setText("去支付（剩余" + countdownMinutes + "分钟）");
				countdownHandler.postDelayed(countdownTask, 60000);
			}

			// Once no whole minute is left, the order list is queried under code 1004. An empty
			// result in responseHandler is taken as the order having been cancelled for
			// non-payment.
			if (countdownMinutes < 1) {
				NetInterface.getRetailOrderList(responseHandler, 1004, "", 1);
			}
		}
	};

	/**
	 * Request codes: 1000 is the order detail, 1001 cancel, 1002 confirm receipt, 1003 the farm
	 * and 1004 the order-list check; RetailOrderDetailResponseHandler applies the replies.
	 */
	NetResponseHandler2 responseHandler = new RetailOrderDetailResponseHandler(this);

	@Override
	protected void onDestroy() {
		Log.i("RetailOrderDetailActivity", "onDestroy");
		// Removing the queued countdownTask stops it from touching views or reposting after the
		// activity is gone. The loading dialog is dismissed so it is not left showing over a
		// finished activity.
		if (countdownHandler != null) {
			countdownHandler.removeCallbacks(countdownTask);
		}
		countdownHandler = null;
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Looks up every view and makes this activity the click listener of seven of them: the back
	 * image, farm image, farm row, both bottom buttons, the pay/confirm button and the call image.
	 * These are the seven ids onClick handles.
	 */
	private void initViews() {
		scrollView = (ScrollView) findViewById(R.id.svGoodsDetails);
		backImage = (ImageView) findViewById(R.id.ivBack);
		backImage.setOnClickListener(this);
		farmImage = (ImageView) findViewById(R.id.ivDotImg);
		farmImage.setOnClickListener(this);
		
		statusText = (TextView) findViewById(R.id.tvRight);
		statusDescText = (TextView) findViewById(R.id.tvStatusDesc);
		farmNameText = (TextView) findViewById(R.id.tvMerchantName);
		deliveryFeeText = (TextView) findViewById(R.id.tvCommoditiesPrice);
		totalText = (TextView) findViewById(R.id.tvPayTotal);
		actionLayout = (LinearLayout) findViewById(R.id.llActionBar);
		farmLayout = (RelativeLayout) findViewById(R.id.lltLinkMerchant);
		farmLayout.setOnClickListener(this);
		freeShippingLayout = (RelativeLayout) findViewById(R.id.payment_rlt_freeshipping);
		freeShippingText = (TextView) findViewById(R.id.tv_freeshipping_title);
		deliveryDiscountText = (TextView) findViewById(R.id.freeshipping_delivery_price);
		changePriceLayout = (RelativeLayout) findViewById(R.id.payment_rlt_changeprice);
		changePriceText = (TextView) findViewById(R.id.changeprice_delivery_price);

		deliveryMethodText = (TextView) findViewById(R.id.tvChooseDeliveryUnit);
		courierText = (TextView) findViewById(R.id.tvDeliveryUnitName);
		waybillText = (TextView) findViewById(R.id.tvDeliveryUnitIDShow);
		orderNoText = (TextView) findViewById(R.id.tv_retail_order_num);
		receiverText = (TextView) findViewById(R.id.tv_order_detail_receiver);
		phoneText = (TextView) findViewById(R.id.tv_order_detail_phone);
		addressText = (TextView) findViewById(R.id.tv_order_detail_address);
		paymentMethodText = (TextView) findViewById(R.id.tv_order_detail_payment_method);
		orderTimeText = (TextView) findViewById(R.id.tv_order_detail_ordertime);
		memoText = (TextView) findViewById(R.id.tv_order_detail_memo_text);
		commodityList = (ListView) findViewById(R.id.lvGoodsList);
		commodityList.setFocusable(false);
		refundButton = (Button) findViewById(R.id.btnLeft);
		trackButton = (Button) findViewById(R.id.btnRight);
		trackButton.setOnClickListener(this);
		refundButton.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.tv_retail_status);
		confirmButton.setOnClickListener(this);
		callImage = (ImageView) findViewById(R.id.ivCall);
		callImage.setOnClickListener(this);
	}
	
	/**
	 * Sends the 'refresh_retailorder_list' action to any receiver registered for it. Every exit
	 * that does not open MessageActivity ends with this call, except the back image when
	 * comeInStyle is 1.
	 */
	private void sendRefreshBroadcast() {
		Intent receiptIntetn = new Intent();
		receiptIntetn.setAction("refresh_retailorder_list");
		sendBroadcast(receiptIntetn);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only replies that carry data are acted on. A cancel reply with clicknum 0, or a receipt
		// reply with clicknum 1, sends request 1001 or 1002 for orderId and shows the loading
		// dialog; any other clicknum does nothing.
		if (data != null) {
			if (resultCode == requestCodeCancel) {
				int num = data.getIntExtra("clicknum", 0);
				switch (num) {
				case 0:
					NetInterface.cancelRetailOrder(responseHandler, 1001,
							orderId);
					showLoading();
				}
			} else if (resultCode == requestCodeReceipt) {
				int num = data.getIntExtra("clicknum", 0);
				switch (num) {
				case 1:
					NetInterface.confirmRetailReceipt(responseHandler, 1002,
							orderId);
					showLoading();
					break;
				}
			}
		}
	}

	/**
	 * For a dialog that uses this listener, the back key leaves the screen exactly as onKeyDown
	 * does and returns true, so the dialog does not handle it; any other key returns false.
	 */
	DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				Log.i("MainActivity", "jump-->" + jumpToMessage);
				if (jumpToMessage) {
					Intent intent = new Intent(RetailOrderDetailActivity.this,
							MessageActivity.class);
					intent.putExtra("messageId", 1);
					startActivity(intent);
				} else {
					sendRefreshBroadcast();
				}
				RetailOrderDetailActivity.this.finish();
				return true;
			} else {
				return false;
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			// When entered with comein_style 1, the back image only broadcasts
			// 'recharge_order_finish' before finishing; otherwise it leaves the same way as the
			// back key.
			if (comeInStyle == 1) {
				Intent intent = new Intent();
				intent.setAction("recharge_order_finish");
				sendBroadcast(intent);
			} else {
				Log.i("MainActivity", "jump-->" + jumpToMessage);
				if (jumpToMessage) {
					Intent intent = new Intent(RetailOrderDetailActivity.this,
							MessageActivity.class);
					intent.putExtra("messageId", 1);
					startActivity(intent);
				} else {
					sendRefreshBroadcast();
				}
			}
			RetailOrderDetailActivity.this.finish();
			break;
		case R.id.ivCall:
			new AlertDialog.Builder(RetailOrderDetailActivity.this)
					.setTitle("拨打号码")
					.setMessage("是否拨打" + order.getFarmphone() + " ?")
					.setNegativeButton("取消", null)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// ACTION_CALL dials without another prompt, so it is started only when
							// CALL_PHONE is already granted; without that permission the tap
							// returns and nothing is dialled.
							Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ order.getFarmphone()));
							if (ActivityCompat.checkSelfPermission(RetailOrderDetailActivity.this,
                                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            startActivity(i);
						}
					}).show();
			break;
		case R.id.btnLeft:
			// The left button cancels only an unpaid order, through a DialogView confirmation
			// whose answer returns in onActivityResult. For any other status it offers to call the
			// farm's phone, as the call image does.
			if (status == 0) {
				Intent intent = new Intent(RetailOrderDetailActivity.this,
						DialogView.class);
				intent.putExtra("dialogStyle", 0);
				intent.putExtra("tital", "取消订单");
				intent.putExtra("message", "确定取消订单吗？");
				intent.putExtra("ok", "确定");
				// 先不取消
				intent.putExtra("cancel", "先不取消");
				intent.putExtra("resultCode", requestCodeCancel);
				startActivityForResult(intent, requestCodeCancel);
			} else {
				new AlertDialog.Builder(RetailOrderDetailActivity.this)
						.setTitle("拨打号码")
						.setMessage("是否拨打" + order.getFarmphone() + " ?")
						.setNegativeButton("取消", null)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Intent i = new Intent(Intent.ACTION_CALL,
										Uri.parse("tel:" + order.getFarmphone()));
								if (ActivityCompat.checkSelfPermission(RetailOrderDetailActivity.this,
                                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                startActivity(i);
							}
						}).show();
			}
			break;
		case R.id.btnRight:
			// deliveryMode comes from the delivery entries in bindOrder. 0 opens the web tracking
			// page for orderId with order_type 1; 1 offers to dial driverPhone.
			if (deliveryMode == 0) {
				Intent intent = new Intent(this, LogisticsDetailWebActivity.class);
				intent.putExtra("order_id", orderId);
				intent.putExtra("order_type", 1);
				startActivity(intent);
			} else if (deliveryMode == 1) {
				new AlertDialog.Builder(RetailOrderDetailActivity.this)
						.setTitle("拨打号码")
						.setMessage("是否拨打" + driverPhone + " ?")
						.setNegativeButton("取消", null)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Intent i = new Intent(Intent.ACTION_CALL, Uri
										.parse("tel:" + driverPhone));
								if (ActivityCompat.checkSelfPermission(RetailOrderDetailActivity.this,
                                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                startActivity(i);
							}
						}).show();
			}
			break;
		// The farm image and the farm row both open MyFarmDetailActivity with the same four
		// extras, taken from farm and the bound order.
		case R.id.ivDotImg:
			Intent farmIntent = new Intent(this, MyFarmDetailActivity.class);
			farmIntent.putExtra("farm", farm);
			farmIntent.putExtra("farmid", order.getFarmid());
			farmIntent.putExtra("servicetel", order.getFarmphone());
			farmIntent.putExtra("name", order.getFarmname());
			startActivity(farmIntent);
			break;
		case R.id.lltLinkMerchant:
			Intent farmInIntent = new Intent(this, MyFarmDetailActivity.class);
			farmInIntent.putExtra("farm", farm);
			farmInIntent.putExtra("farmid", order.getFarmid());
			farmInIntent.putExtra("servicetel", order.getFarmphone());
			farmInIntent.putExtra("name", order.getFarmname());
			startActivity(farmInIntent);
			break;
		case R.id.tv_retail_status:
			// For an unpaid order, the pay screen gets the order id, the total and the order time
			// in epoch milliseconds, and this screen finishes. For any other status, the button
			// asks for receipt confirmation through DialogView.
			if (status == 0) {
				Intent payIntent = new Intent(this,
						RetailPayOrderActivity.class);
				Log.i("RetailOrderDetailActivity", "totalprice = " + totalPrice);
				payIntent.putExtra("retailorderid", orderId);
				payIntent.putExtra("finaltotalprice", totalPrice);
				payIntent.putExtra("time", countdownTimeMillis);
				startActivity(payIntent);
				this.finish();
			} else {
				Intent intent = new Intent(RetailOrderDetailActivity.this,
						DialogView.class);
				intent.putExtra("dialogStyle", 0);
				intent.putExtra("tital", "确认收货");
				intent.putExtra("message", "请确认您购买的商品已收到");
				intent.putExtra("ok", "取消");
				intent.putExtra("cancel", "确定");
				intent.putExtra("resultCode", requestCodeReceipt);
				startActivityForResult(intent, requestCodeReceipt);
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens MessageActivity with messageId 1 when the screen was started with 'jump' set,
		// and otherwise broadcasts a list refresh. Either way the activity finishes and the key is
		// consumed; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.i("MainActivity", "jump-->" + jumpToMessage);
			if (jumpToMessage) {
				Intent intent = new Intent(RetailOrderDetailActivity.this,
						MessageActivity.class);
				intent.putExtra("messageId", 1);
				startActivity(intent);
			} else {
				sendRefreshBroadcast();
			}
			RetailOrderDetailActivity.this.finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, and initViews after it, so
		// the view lookups find the inflated layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_retail_order_detail);
		initViews();
		Intent intent = getIntent();
		jumpToMessage = intent.getBooleanExtra("jump", false);
		orderId = intent.getStringExtra("retailorderid");
		comeInStyle = intent.getIntExtra("comein_style", 0);
		if (comeInStyle == 1) {
			backImage.setImageResource(R.drawable.title_btn_close);
		} else {
			backImage.setImageResource(R.drawable.title_btn_back);
		}
		// The detail request uses code 1000; until its reply is handled, the views keep their
		// layout defaults behind the loading dialog.
		NetInterface.getRetailOrderDetails(responseHandler, 1000, orderId);
		showLoading();
	}
}
