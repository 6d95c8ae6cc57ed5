/*
 * Lets the user pay a retail order by Alipay or WeChat inside a 30-minute window that starts at
 * the time extra. onCreate turns the remaining time into hour, minute and second fields, and
 * countdownTask counts these down about once a second on handler. The pay button sends a request
 * through NetInterface. An Alipay reply runs PayTask on a worker thread, and then the server is
 * polled for the order status on messageHandler until the order shows as ended. WeChat payments go
 * to PayResponseHandler, and wxPayReceiver reacts to a RetailWXPayResult broadcast that carries a
 * result code.
 */
package com.ez08.farmapp.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;

import java.text.DecimalFormat;
import java.util.List;

public class RetailPayOrderActivity extends BaseActivity implements OnClickListener{

	/**
	 * Order id from the retailorderid extra; it is sent with every pay and status request and
	 * passed on to the success and detail screens.
	 */
	String retailOrderId;
	private ImageView backButton;
	private RelativeLayout wxPayLayout;
	private RelativeLayout aliPayLayout;
	/**
	 * onClick keeps isAliPay and isWxPay mutually exclusive; Alipay starts selected.
	 */
	private boolean isAliPay;
	private boolean isWxPay;
	/**
	 * Value of the comein_style extra (default 1), only carried back to RetailOrderDetailActivity.
	 */
	int comeInStyle;
	Context context;
	Dialog loadingDialog;
	private CheckBox wxCheckBox;
	private CheckBox aliCheckBox;
	private Button payButton;
	TextView countdownText;
	/**
	 * Request codes tag each NetInterface call so responseHandler can tell the replies apart;
	 * requestWxPay goes to a separate handler instead.
	 */
	private final int requestAliPay = 1000;
	private final int requestAliQuery = 1001;
	private final int requestDetail = 1002;
	private final int requestWxPay = 1003;
	IWXAPI wxApi;
	DecimalFormat priceFormat = new DecimalFormat("0.##");
	/**
	 * Drives countdownTask; onDestroy sets it to null, and that is what stops the task from
	 * reposting.
	 */
	Handler handler;
	/**
	 * Remaining time, split up by onCreate and decremented by countdownTask; once minutes and
	 * seconds are both zero the pay button does nothing.
	 */
	int seconds = 0;
	int minutes = 0;
	private int hours = 0;

	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.lanmu_default_image)
			.showImageOnFail(R.drawable.lanmu_default_image)
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

	/**
	 * Each tick subtracts one second, borrows from minutes and then hours, refreshes the MM:SS
	 * text and reposts itself after 970 ms. Hours are not shown. Example: at 10:00 a tick makes
	 * seconds -1, so minutes becomes 9 and seconds 59, shown as "09:59".
	 */
	Runnable countdownTask = new Runnable() {
		@Override
		public void run() {
			// The count stops at 00:00, where the pay button no longer pays.
			if (hours > 0 || minutes > 0 || seconds > 0) {
				seconds--;
			}
			if (seconds<0){
				minutes--;
				seconds = 59;
			}
			if (hours > 0 && minutes<0){
				hours--;
				minutes=59;
			}
			// Reached on the tick that lands on zero minutes and seconds; with hours at zero no
			// repost follows, so the toast appears once at expiry.
			if (minutes <= 0 && seconds <= 0){
				Toast.makeText(getApplicationContext(),"订单时间已到，请重新提交订单！", Toast.LENGTH_SHORT).show();
			}
			// Pads minutes and seconds to two digits, e.g. 5 min 7 s shows "05:07".
			if (minutes < 10 && seconds >=10){
				countdownText.setText("0" + minutes + ":" + seconds);
			}
			else if (minutes<10 && seconds < 10){
				countdownText.setText("0" + minutes + ":" + "0" + seconds);
			}
			else if (minutes >= 10 && seconds < 10){
				countdownText.setText(minutes + ":" + "0" + seconds);
			}
			else {
				countdownText.setText(minutes + ":" + seconds);
			}
			// The countdown ends at 00:00, or when onDestroy clears handler.
			if (handler != null && (hours > 0 || minutes > 0 || seconds > 0)) {
				handler.postDelayed(countdownTask, 970);
			}
		}
	};

	/**
	 * Only used to schedule the delayed status queries in doQueryPay; it is created on the main
	 * thread, so those runnables run there.
	 */
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	/**
	 * Dismisses the loading dialog on the first back-key press; returning false lets the dialog
	 * still handle the key itself.
	 */
	DialogInterface.OnKeyListener dialogKeyListener = new OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
			}
			return false;
		}
	};

	/**
	 * Adds a leading zero below 10; a negative value also gets one, e.g. -5 becomes "0-5".
	 */
	private static String padTwoDigits(long v) {
		if (v < 10) {
			return "0" + v;
		} else {
			return "" + v;
		}
	}

	/**
	 * Turns milliseconds into HH:MM:SS with integer division, dropping leftover milliseconds.
	 * Example: 5,025,000 ms is 5025 s, which is 83 min 45 s, then 1 h 23 min, giving "01:23:45".
	 * Negative input leaves minutes and hours at 0. A null argument throws NullPointerException on
	 * unboxing.
	 */
	public static String formatDuration(Long time) {
		long hours = 0;
		long minutes = 0;
		long second = time/1000;
		Log.i("PayRetailOrderActivity", "second = " + second);
		if (second >= 60) {
			minutes = second / 60;
			second = second % 60;
		}
		if (minutes >= 60) {
			hours = minutes / 60;
			minutes = minutes % 60;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(padTwoDigits(hours)).append(":")
				.append(padTwoDigits(minutes)).append(":")
				.append(padTwoDigits(second));
		return sb.toString();
	}

	/**
	 * Builds a throwaway IWXAPI with no app id and requires WeChat to be installed and to support
	 * at least the SDK's payment API level.
	 */
	private boolean isWxInstalled(){
		IWXAPI api = WXAPIFactory.createWXAPI(this, null);
		return (api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT);
	}

	/**
	 * Handles the RetailWXPayResult broadcast registered in onCreate; a missing result extra reads
	 * as -1 and is shown as a failure.
	 */
	private BroadcastReceiver wxPayReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int wxResult = intent.getIntExtra("result", -1);
			// 0: paid, -2: cancelled by the user
			if (wxResult == 0) {
				// On success the success screen gets the order id and this screen closes.
				Intent successIntent = new Intent(RetailPayOrderActivity.this,
						PaySuccessRetailOrderActivity.class);
				successIntent.putExtra("retailorderid", retailOrderId);
				startActivity(successIntent);
				finish();
			} else if (wxResult == -2) {
				Toast.makeText(RetailPayOrderActivity.this, "用户取消支付!",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(RetailPayOrderActivity.this, "支付失败!",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_pay_order);

		// Registered here and unregistered in onDestroy, so the receiver lives as long as this
		// screen.
		IntentFilter filter = new IntentFilter();
		filter.addAction("RetailWXPayResult");
		registerReceiver(wxPayReceiver, filter);
		wxApi = WXAPIFactory.createWXAPI(RetailPayOrderActivity.this, "YOUR_WX_APP_ID");

		wxCheckBox = (CheckBox) findViewById(R.id.weixinCheckBox);
		aliCheckBox = (CheckBox) findViewById(R.id.aliCheckBox);
		aliCheckBox.setChecked(true);
		wxPayLayout = (RelativeLayout) findViewById(R.id.weixinLayout);
		aliPayLayout = (RelativeLayout) findViewById(R.id.aliLayout);
		wxPayLayout.setOnClickListener(this);
		aliPayLayout.setOnClickListener(this);
		isAliPay = true;

		Intent mIntent = this.getIntent();
		comeInStyle = mIntent.getIntExtra("comein_style", 1);
		countdownText = (TextView) findViewById(R.id.countdown);
		wxCheckBox.setOnClickListener(this);
		aliCheckBox.setOnClickListener(this);
		payButton = (Button) findViewById(R.id.payButton);
		payButton.setOnClickListener(this);
		TextView sumPriceText = (TextView) findViewById(R.id.totalPriceText);
		backButton = (ImageView) findViewById(R.id.backToDetailButton);
		backButton.setOnClickListener(this);
		Intent intent = getIntent();
		// The order can be paid for 30 minutes (1,800,000 ms) after the time extra. Example: 90 s
		// elapsed leaves 1,710,000 ms, formatted as "00:28:30". A missing time extra reads as 0,
		// which makes the remainder negative.
		long time = 1000 * 60 * 30;
		long time1 = System.currentTimeMillis();
		time = time - (time1 - intent.getLongExtra("time", 0));
		retailOrderId = intent.getStringExtra("retailorderid");
		// A missing price reads as 0; "0.##" drops trailing zeros, so 12.50 shows as "12.5" and
		// 12.0 as "12".
		Double finalPrice = intent.getDoubleExtra("finaltotalprice", 0);
		sumPriceText.setText("¥ " + priceFormat.format(finalPrice));
		String nowTime = formatDuration(time);
		Log.i("PayRetailOrderActivity", "retailorderid = " + retailOrderId);
		Log.i("PayRetailOrderActivity", "finaltotalprice = " + finalPrice);
		Log.i("PayRetailOrderActivity", "mIntent.getLongExtra() = "
				+ intent.getLongExtra("time", 0) + "，time = " + time + "，nowTime = " + nowTime);
		// The formatted string is parsed back into the three counters. Once the window is more
		// than a second past, the seconds part looks like "0-5" and parseInt throws; the catch
		// leaves seconds at 0, with hours and minutes already parsed as 0, so the timer shows
		// 00:00 and payment is blocked.
		String[] number = nowTime.split(":");
		try{
			hours = Integer.parseInt(number[0]);
			minutes = Integer.parseInt(number[1]);
			seconds = Integer.parseInt(number[2]);
		}catch(Exception e){
			Log.e("PayRetailOrderActivity", e.toString());
		}

		// Same MM:SS formatting as countdownTask, so the text is right before the first tick.
		if(minutes<10&&seconds>=10){
			countdownText.setText("0"+minutes+":"+seconds);
		}else if(minutes<10&&seconds<10){
			countdownText.setText("0"+minutes+":"+"0"+seconds);
		}else if(minutes>=10&&seconds<10){
			countdownText.setText(minutes+":"+"0"+seconds);
		}else{
			countdownText.setText(minutes+":"+seconds);
		}

		handler=new Handler();
		// A zero delay runs the first tick on the next main-loop pass, so one second is taken off
		// right away.
		handler.postDelayed(countdownTask, 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Intent intent = new Intent(RetailPayOrderActivity.this,
					RetailOrderDetailActivity.class);
			intent.putExtra("retailorderid", retailOrderId);
			intent.putExtra("comein_style", comeInStyle);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shared by the Alipay order request and every status query. It dismisses the loading dialog
	 * on any reply, and a null reply counts as a failed payment.
	 */
	NetResponseHandler2 responseHandler = new NetResponseHandler2() {
		public void onResult(boolean isSucess, EzMessage result) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			if (result == null) {
				Log.e("PayRetailOrderActivity", "获取数据空");
				Toast.makeText(RetailPayOrderActivity.this, "支付失败！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			switch (result.getRequestCode()) {
			case requestAliPay:
				// The alipay value is the order string handed to PayTask; an empty value means the
				// platform request failed.
				String alipay = result.getKVData("alipay").getStringWithDefault("");
				if (!TextUtils.isEmpty(alipay)) {
					if(isAliInstalled(RetailPayOrderActivity.this)==true){
					doPayAli(alipay);
				}else{
					Toast.makeText(context, "目前您的操作系统过低或未安装支付宝，需要安装支付宝才能使用", Toast.LENGTH_SHORT).show();
				}

				} else {
					Toast.makeText(RetailPayOrderActivity.this, "请求支付宝支付平台失败！",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case requestAliQuery:
				// The status is split on "|" and only its first part is compared. Each of the up
				// to four query replies is handled on its own. A reply that is not yet ended shows
				// a failure toast. An ended one opens the success screen, and finishing clears the
				// queries still queued.
				String orderstatus = result.getKVData("orderstatus").getStringWithDefault("");
				if (orderstatus.equals("")) {
					Toast.makeText(RetailPayOrderActivity.this, "支付失败！",
							Toast.LENGTH_SHORT).show();
				} else if (orderstatus.split("\\|")[0].equals("订单已结束")) {
					Intent orderIntent = new Intent(RetailPayOrderActivity.this,
							PaySuccessRetailOrderActivity.class);
					orderIntent.putExtra("retailorderid", retailOrderId);
					startActivity(orderIntent);
					finish();
				} else {
					Toast.makeText(RetailPayOrderActivity.this, "支付失败！",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case requestDetail:
				break;
			default:
				break;
			}
		}

		// Scans every installed package for the Alipay app's package name.
		private boolean isAliInstalled(Context context) {
			List<PackageInfo> pinfo = context.getPackageManager()
					.getInstalledPackages(0);
			for (int i = 0; i < pinfo.size(); i++) {
				if (pinfo.get(i).packageName.equals("com.eg.android.AlipayGphone")) {
					return true;
				}
			}
			return false;
		}

		// PayTask.pay blocks until the Alipay sheet closes, so it runs on a new thread. Its return
		// value is not read, and the paid state comes from the server instead. doQueryPay is
		// posted back to the UI thread because it shows a dialog.
		private void doPayAli(String orderInfo) {
			final String all = orderInfo;
			Runnable payRunnable = new Runnable() {

				@Override
				public void run() {
					// 构造PayTask 对象
					PayTask alipay = new PayTask(RetailPayOrderActivity.this);
					// 调用支付接口，获取支付结果
					alipay.pay(all);
					// The server is asked once the pay sheet has closed.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							doQueryPay(requestAliQuery);
						}
					});
				}
			};
			// 必须异步调用
			Thread payThread = new Thread(payRunnable);
			payThread.start();
		}

		// Sets the app-wide payingScreen flag. Only for requestAliQuery, it asks the server at 0,
		// 3, 10 and 20 seconds and dismisses the loading dialog at 30 seconds in case no reply
		// did.
		private void doQueryPay(int requestCode) {
			FarmApp.payingScreen = 1;
			if (requestCode == requestAliQuery) {
				NetInterface.queryPayAlipayRetailOrder(responseHandler,
						requestCode, retailOrderId);
				loadingDialog = LoadingDialogs.create(
						RetailPayOrderActivity.this, "");
				loadingDialog.show();
				messageHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						NetInterface.queryPayAlipayRetailOrder(
								responseHandler, requestAliQuery, retailOrderId);
					}
				}, 3000);
				messageHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						NetInterface.queryPayAlipayRetailOrder(
								responseHandler, requestAliQuery, retailOrderId);
					}
				}, 10000);
				messageHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						NetInterface.queryPayAlipayRetailOrder(
								responseHandler, requestAliQuery, retailOrderId);
					}
				}, 20000);
				messageHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}
					}
				}, 30000);
			}
		}

	};

	/**
	 * Clearing handler stops the countdown: a tick already queued runs once more but does not
	 * repost. The dialog is dismissed and the receiver from onCreate is unregistered.
	 */
	protected void onDestroy() {
		Log.i("PayRetailOrderActivity", "onDestroy");
		handler=null;
		// Status queries still queued are dropped with the screen.
		messageHandler.removeCallbacksAndMessages(null);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if(wxPayReceiver != null){
			unregisterReceiver(wxPayReceiver);
		}
		super.onDestroy();
	};

	protected void onStop() {
		Log.i("PayRetailOrderActivity", "onStop");
		super.onStop();
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The checkboxes and their row layouts act the same way: each selects one method and
		// clears the other.
		case R.id.weixinCheckBox:
			isWxPay = true;
			isAliPay = false;
			wxCheckBox.setChecked(true);
			aliCheckBox.setChecked(false);
			break;
		case R.id.aliCheckBox:
			isAliPay = true;
			isWxPay = false;
			wxCheckBox.setChecked(false);
			aliCheckBox.setChecked(true);
			break;
		case R.id.weixinLayout:
			isWxPay = true;
			isAliPay = false;
			wxCheckBox.setChecked(true);
			aliCheckBox.setChecked(false);
			break;
		case R.id.aliLayout:
			isAliPay = true;
			isWxPay = false;
			wxCheckBox.setChecked(false);
			aliCheckBox.setChecked(true);
			break;
		case R.id.payButton:
			// After the countdown reaches zero minutes and seconds, a tap does nothing.
			if (minutes <= 0 && seconds <= 0) {
				
			} else {
				if (isAliPay == false && isWxPay == false) {
					Toast.makeText(getApplicationContext(), "请选择支付方式",
							Toast.LENGTH_LONG).show();
				} else if (isAliPay == true && isWxPay == false) {
					Log.i("PayRetailOrderActivity", "支付宝支付" + "   retailorderid = "
							+ retailOrderId + ",paymentmethod = " + 0);
					// Payment method "0" is sent for Alipay; the reply comes back to
					// responseHandler tagged requestAliPay.
					NetInterface.payAlipayRetailOrder(responseHandler,
							requestAliPay, retailOrderId, "0");
					loadingDialog = LoadingDialogs.create(
							RetailPayOrderActivity.this, "");
					loadingDialog.show();
					loadingDialog.setOnKeyListener(new OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode,
								KeyEvent event) {
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								if (event.getAction() == KeyEvent.ACTION_DOWN
										&& event.getRepeatCount() == 0) {
									if (loadingDialog != null) {
										loadingDialog.dismiss();
									}

								}
							}
							return false;
						}
					});
					// A non-cancelable dialog ignores its own back handling, so the key listener
					// above dismisses it on the first back press instead.
					loadingDialog.setCancelable(false);
				} else if (isAliPay == false && isWxPay == true) {
					// Sets the app-wide payingScreen flag before the WeChat request.
					FarmApp.payingScreen = 1;
					if (isWxInstalled() == false) {
						Toast.makeText(
								this,
								"目前您的微信版本过低或未安装微信，需要安装微信才能使用",
								Toast.LENGTH_SHORT).show();
						payButton.setClickable(true);
					} else {
						// The WeChat reply goes to PayResponseHandler, not to responseHandler.
						NetInterface.payRetailWeixinApp(new PayResponseHandler(this),
								requestWxPay, retailOrderId);
					}
				}
			}
			break;
		case R.id.backToDetailButton:
			// Same route as the back key in onKeyDown.
			Intent intent = new Intent(RetailPayOrderActivity.this,
					RetailOrderDetailActivity.class);
			intent.putExtra("retailorderid", retailOrderId);
			intent.putExtra("comein_style", comeInStyle);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
}
