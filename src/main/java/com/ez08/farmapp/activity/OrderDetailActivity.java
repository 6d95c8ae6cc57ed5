/*
 * Shows one order's details. onCreate reads the OrderEntity passed in the intent, requests the
 * full order from the server by its id and shows a loading dialog until a response arrives. A
 * successful response is parsed into an OrderEntity and handed to bindOrder, which fills the
 * header, prices and status area, records the delivery type and driver phone, then calls bindItems
 * to list goods, add-ons and delivery details. onClick later reads deliveryType, driverPhone,
 * orderId and farmId from these fields, so the contact and edit buttons depend on bindOrder having
 * run. A "finish_order" broadcast, registered in onCreate and unregistered in onDestroy, closes
 * the screen.
 */
package com.ez08.farmapp.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.farmapp.entity.OrderAdditionEntity;
import com.ez08.farmapp.entity.OrderDeliverEntity;
import com.ez08.farmapp.entity.OrderDeliveryEntity;
import com.ez08.farmapp.entity.OrderEntity;
import com.ez08.farmapp.entity.ResultPackage;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.NetResponseHandler2;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set to this activity in onCreate and used by bindItems to inflate each item row.
	 */
	Context context;
	String orderId;
	ScrollView scrollView;
	Dialog loadingDialog;
	/**
	 * Prints at most two decimals and drops trailing zeros: 12.50 prints "12.5", 10.0 prints "10"
	 * and 3.456 prints "3.46".
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.##");

	// 配送信息
	String driverPhone;
	private TextView deliveryModeText; // 配送方式
	private TextView driverText; // 送货司机、快递名字
	private TextView deliveryInfoText; // 跟踪信息

	private LinearLayout deliveryLayout;
	/**
	 * Request code sent with the order-detail request; the handler's callbacks receive it back.
	 */
	private final int requestCode = 1000;

	// 订单状态部分
	private TextView statusTitle;
	private TextView statusDesc;
	private ImageView statusIcon;

	private Button editButton;
	private Button contactButton;

	/**
	 * Stays -1 when the order has no distribution. In that case bindOrder hides the contact button
	 * and a click on it does nothing.
	 */
	private int deliveryType = -1; // 0:自有配送，1、2:物流配送
	private String farmId;
	OrderEntity order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		setContentView(R.layout.order_each_detail);

		ImageView btn = (ImageView) findViewById(R.id.btn_close);
		btn.setOnClickListener(this);

		deliveryLayout = (LinearLayout) findViewById(R.id.llayout_order_each_distribution);
		deliveryModeText = (TextView) findViewById(R.id.txt_order_each_distribution_way);
		driverText = (TextView) findViewById(R.id.txt_order_each_distribution_driver);
		deliveryInfoText = (TextView) findViewById(R.id.txt_order_each_distribution_method);

		statusTitle = (TextView) findViewById(R.id.txt_order_status_title);
		statusDesc = (TextView) findViewById(R.id.txt_order_status_remark);
		
		editButton = (Button) findViewById(R.id.btn_order_edit);
		contactButton = (Button) findViewById(R.id.btn_order_manager);
		contactButton.setOnClickListener(this);
		

		statusIcon = (ImageView) findViewById(R.id.img_order_status);

		scrollView = (ScrollView) findViewById(R.id.sllayout_each);

		editButton.setOnClickListener(this);

		// The extra must be present; a missing one makes getFarmId throw a NullPointerException
		// before the request is sent.
		order = (OrderEntity) getIntent().getSerializableExtra("OrderEntity");
		farmId = order.getFarmId();
		orderId = order.getId();
		// An empty or null farm id falls back to FarmApp.currentFarmId, which is later passed to
		// SettingOrderActivity as "farmid".
		if (farmId == null || farmId.equals("")) {
			farmId = FarmApp.currentFarmId;
		}
		// Only the order id is sent. Everything shown comes from the response, while farmId and
		// the entity forwarded to the editor come from the intent.
		NetInterface.getCustomerOrderDetails(orderHandler, requestCode, orderId);

		showLoadingDialog();

		// Paired with the unregister call in onDestroy; while registered, any "finish_order"
		// broadcast finishes this activity.
		IntentFilter filter = new IntentFilter();
		filter.addAction("finish_order");
		this.registerReceiver(finishReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(finishReceiver);
	}

	/**
	 * 收到 finish_order 广播时关闭页面
	 */
	class FinishOrderReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	}

	/**
	 * Field initializers run before onCreate, so this is already non-null when onCreate registers
	 * it.
	 */
	private BroadcastReceiver finishReceiver = new FinishOrderReceiver();

	void showLoadingDialog() {
		loadingDialog = LoadingDialogs.create(this, "");
		loadingDialog.show();
	}

	/**
	 * sumMode picks the summary label in bindItems: 0 or 2 show total portions and 1 shows total
	 * weight. totalCount is replaced by the counted item sum only while it is still zero.
	 */
	int sumMode; // 0、2:总份数,1:总重量
	int totalCount;

	private void bindItems(final OrderEntity entity) {
		// 蔬菜
		final RelativeLayout relaVegetables = (RelativeLayout) findViewById(R.id.relalayout_order_each_vegetables);
		LinearLayout llayoutVegetables = (LinearLayout) findViewById(R.id.llayout_order_each_vegetables);

		// A null delivery list hides the whole vegetables block. An empty list still shows the
		// header and a summary row with a count of 0.
		if (entity.getDeliverys() != null) {
			TextView txtVegetable = (TextView) findViewById(R.id.txt_order_each_vegetables);
			txtVegetable.setText("蔬菜");
			int count = 0;
			for (int i = 0; i < entity.getDeliverys().size(); i++) {

				OrderDeliveryEntity bean = entity.getDeliverys().get(i);
				View view = View.inflate(context, R.layout.order_each_detail_item, null);
				TextView txtName = (TextView) view.findViewById(R.id.txt_order_each_goods_item_name);
				// Name and standard form the label, and the standard appears again in the quantity
				// column.
				txtName.setText(bean.getName() + "  " + bean.getStandard());
				TextView txtQuantity = (TextView) view.findViewById(R.id.txt_order_each_goods_item_quantity);
				txtQuantity.setText(bean.getStandard());
				TextView txtNum = (TextView) view.findViewById(R.id.txt_order_each_goods_item_num);
				txtNum.setText("x" + bean.getNum());
				count = count + bean.getNum();
				TextView txtPrice = (TextView) view.findViewById(R.id.txt_order_each_goods_item_price);
				// The line price is unit price times count, e.g. 4.5 × 3 = 13.5, printed as
				// "¥13.5".
				txtPrice.setText("¥" + priceFormat.format(bean.getPrice() * bean.getNum()));

				llayoutVegetables.addView(view);
			}
			// The summary row reuses the item layout. Its divider, quantity and count columns are
			// hidden, and its title and value are restyled in dark green.
			View details = View.inflate(context, R.layout.order_each_detail_item, null);
			TextView txtTitle = (TextView) details.findViewById(R.id.txt_order_each_goods_item_name);
			txtTitle.setTextSize(16);
			txtTitle.setTextColor(getResources().getColor(R.color.dark_green));
			View divider = (View) details.findViewById(R.id.divider_order);
			divider.setVisibility(View.GONE);
			TextView txtResult = (TextView) details.findViewById(R.id.txt_order_each_goods_item_quantity);
			txtResult.setVisibility(View.GONE);
			TextView txtResult2 = (TextView) details.findViewById(R.id.txt_order_each_goods_item_price);
			txtResult2.setTextColor(getResources().getColor(R.color.dark_green));
			txtResult2.setTextSize(16);
			TextView txtEach = (TextView) details.findViewById(R.id.txt_order_each_goods_item_num);
			txtEach.setVisibility(View.GONE);
			// Example: three items with counts 2, 1 and 4 give count 7. With totalCount still 0
			// and sumMode 0, the row reads "总份数" and "7份".
			if (totalCount == 0) {
				totalCount = count;
			}
			switch (sumMode) {
			case 0:
				txtTitle.setText("总份数");
				txtResult2.setText(totalCount + "份");
				break;
			case 1:// 总重量
				txtTitle.setText("总重量");
				// gweight is divided by 1000 for kilograms, e.g. 2500 becomes 2.5kg.
				float weight = entity.getGweight() / 1000.0F;
				txtResult2.setText(weight + "kg");
				break;
			case 2:// 总份数
				txtTitle.setText("总份数");
				txtResult2.setText(totalCount + "份");
				break;
			default:
				break;
			}
			// Rows are appended, not replaced, so calling bindItems twice on the same screen would
			// list every item twice.
			llayoutVegetables.addView(details);
		} else {
			relaVegetables.setVisibility(View.GONE);
		}

		// 附加服务

		LinearLayout relaAdditions = (LinearLayout) findViewById(R.id.relalayout_order_each_additions);
		LinearLayout llayoutAdditions = (LinearLayout) findViewById(R.id.llayout_order_each_additions);

		if (entity.getAdditions() != null) {
			TextView txtAdditionTag = (TextView) findViewById(R.id.txt_order_each_additions);
			// The header counts entries in the list, not the sum of their num values.
			txtAdditionTag.setText("附加商品(" + entity.getAdditions().size() + "份)");

			for (int i = 0; i < entity.getAdditions().size(); i++) {
				View view = View.inflate(context, R.layout.order_each_detail_item, null);
				OrderAdditionEntity addition = entity.getAdditions().get(i);
				TextView txtName = (TextView) view.findViewById(R.id.txt_order_each_goods_item_name);
				txtName.setText(addition.getName());
				TextView txtQuantity = (TextView) view.findViewById(R.id.txt_order_each_goods_item_quantity);
				txtQuantity.setText(addition.getQuantity() + addition.getStandard());
				TextView txtNum = (TextView) view.findViewById(R.id.txt_order_each_goods_item_num);
				txtNum.setText("x" + addition.getNum());
				TextView txtPrice = (TextView) view.findViewById(R.id.txt_order_each_goods_item_price);
				float price = addition.getPrice();
				// A zero price prints "¥0" directly; otherwise the line total is num times price,
				// formatted through priceFormat.
				if (price == 0) {
					txtPrice.setText("¥0");
				} else {
					txtPrice.setText("¥" + priceFormat.format(addition.getNum() * price));
				}

				// Only the last add-on row loses its divider, so the list ends without a
				// separating line.
				if (i == entity.getAdditions().size() - 1) {
					View divider = (View) view.findViewById(R.id.divider_order);
					divider.setVisibility(View.GONE);
				}

				llayoutAdditions.addView(view);
			}
		} else {
			relaAdditions.setVisibility(View.GONE);
		}

		// 物流
		OrderDeliverEntity distribution = entity.getDistribution();
		// This block only fills the texts, because the status switch in bindOrder already decided
		// whether deliveryLayout shows. The exception is a null distribution, which always hides
		// it here. A type other than 0, 1 or 2 leaves the texts as laid out.
		if (distribution != null) {
			if (distribution.getType() == 0) {
				deliveryModeText.setText("配送方式： 由农场自有物流配送");
				driverText.setText("配送司机： " + distribution.getDriver());
				deliveryInfoText.setText("联系电话： " + distribution.getPhone());
			} else if (distribution.getType() == 1) {
				deliveryModeText.setText("配送方式： 由好农场合作物流配送");
				driverText.setText("快递公司： " + distribution.getLogistics());
				deliveryInfoText.setText("配送单号： " + distribution.getWaybillno());
			} else if (distribution.getType() == 2) {
				deliveryModeText.setText("配送方式： 由第三方物流配送");
				driverText.setText("快递公司： " + distribution.getLogistics());
				deliveryInfoText.setText("配送单号： " + distribution.getWaybillno());
			}
		} else {
			deliveryLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_order_manager:
			// deliveryType is set in bindOrder; before a successful response it is -1 and neither
			// branch runs. Types 1 and 2 open the logistics web page for this order, and type 0
			// asks before dialing driverPhone.
			if (deliveryType == 1 || deliveryType == 2) {
				// 物流运输
				Intent intent = new Intent(OrderDetailActivity.this, LogisticsDetailWebActivity.class);
				intent.putExtra("order_id", orderId);
				intent.putExtra("order_type", 0);
				startActivity(intent);
			} else if (deliveryType == 0) {
				// 自有配送 弹出对话框跟司机打电话
				new AlertDialog.Builder(this).setTitle("拨打号码").setMessage("是否拨打" + driverPhone + " ?")
						.setNegativeButton("取消", null).setPositiveButton("确定", new DialClickListener()).show();
			}
			break;
		case R.id.btn_close:
			// When the screen was opened with "jump" true, closing returns to MessageActivity with
			// messageId 1; otherwise it just finishes. onKeyDown applies the same rule to the back
			// key.
			if (getIntent().getBooleanExtra("jump", false)) {
				// 返回消息页面
				Intent intent = new Intent(this, MessageActivity.class);
				intent.putExtra("messageId", 1);
				startActivity(intent);
			} 
			finish();
			break;
		case R.id.btn_order_edit:
			Intent intent = new Intent(this, SettingOrderActivity.class);
			// FarmApp.openedOrderId is set to this order's id before the editor opens.
			FarmApp.openedOrderId = orderId;
			// farmId is the value resolved in onCreate, and the entity passed on is the one from
			// this screen's intent, not the server response.
			intent.putExtra("farmid", farmId);
			intent.putExtra("OrderEntity", order);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	final void bindOrder(OrderEntity entity) {
		// 顶部信息
		TextView txtOrderNum = (TextView) findViewById(R.id.txt_order_num);
		txtOrderNum.setText(entity.getId());
		TextView txtPostDate = (TextView) findViewById(R.id.txt_order_post_date);
		// deliverytime is read as the digits yyyyMMdd: characters 0–3 are the year, 4–5 the month
		// and 6–7 the day. Fewer than eight characters make substring throw.
		String time = String.valueOf(entity.getDeliverytime());
		Log.e("OrderDetailActivity", "我的time:" + time);
		String year = time.substring(0, 4);
		String month = time.substring(4, 6);
		String day = time.substring(6, 8);
		int mon = Integer.parseInt(month);
		Calendar calendar = Calendar.getInstance();
		// Calendar months start at 0, hence mon - 1. The time-of-day fields keep the current time,
		// which does not change the weekday.
		calendar.set(Integer.parseInt(year), mon - 1, Integer.parseInt(day));
		int what = calendar.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so index 0 is an empty
		// placeholder.
		String[] dayString = { "", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		txtPostDate.setText(year + "-" + month + "-" + day + " " + dayString[what]);

		TextView txtContact = (TextView) findViewById(R.id.txt_order_contact);
		txtContact.setText("联系人：" + entity.getName());
		TextView txtTel = (TextView) findViewById(R.id.txt_order_tel);
		txtTel.setText("联系电话：" + entity.getMobile());
		TextView txtAdd = (TextView) findViewById(R.id.txt_order_add);
		txtAdd.setText("收货地址：" + entity.getAddress());
		TextView txtRemarks = (TextView) findViewById(R.id.txt_order_remarks);
		txtRemarks.setText(entity.getRemarks());
		
		// 总价
		TextView totalText = (TextView) findViewById(R.id.txt_order_detail_total);
		// A zero total prints "¥ 0" with a space, while other totals have no space after the sign.
		if (entity.getTotalprice() == 0) {

			totalText.setText("总计: ¥ 0");
		} else {
			totalText.setText("总计: ¥" + priceFormat.format(entity.getTotalprice()));
		}

		// 各项费用
		TextView txtDeliveryPrice = (TextView) findViewById(R.id.txt_order_deliveryprice);
		TextView txtNPrice = (TextView) findViewById(R.id.txt_order_nprice);
		TextView txtVPrice = (TextView) findViewById(R.id.txt_order_vprice);

		// The view named VPrice shows deliveryfee, DeliveryPrice shows gprice and NPrice shows
		// cprice. Each prints "¥ 0" when its value is zero.
		if (entity.getDeliveryfee() == 0) {
			txtVPrice.setText("¥ 0");
		} else {
			txtVPrice.setText("¥ " + priceFormat.format(entity.getDeliveryfee()));
		}
		if (entity.getGprice() == 0) {
			txtDeliveryPrice.setText("¥ 0");
		} else {
			txtDeliveryPrice.setText("¥ " + priceFormat.format(entity.getGprice()));
		}
		if (entity.getCprice() == 0) {
			txtNPrice.setText("¥ 0");
		} else {
			txtNPrice.setText("¥ " + priceFormat.format(entity.getCprice()));
		}

		// These two fields feed onClick and the button label below; without a distribution they
		// keep their defaults.
		OrderDeliverEntity distribution = entity.getDistribution();
		if (distribution != null) {
			deliveryType = distribution.getType();
			driverPhone = distribution.getPhone();
		}

		// 区分订单类型
		int showType = entity.getType();
		Log.e("OrderDetailActivity", "我的type:" + showType);
		switch (showType) {
		case 0:// 默认订单
			statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.order_default));
			statusTitle.setText("默认订单");
			statusDesc.setText("农场根据您的套餐和忌口分配的订单");
			statusTitle.setTextColor(getResources().getColor(R.color.green));
			contactButton.setVisibility(View.GONE);
			deliveryLayout.setVisibility(View.GONE);
			editButton.setVisibility(View.GONE);
			break;
		case 1:// 正在点菜
			statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.order_selecting));
			statusTitle.setText("正在点菜");
			statusTitle.setTextColor(getResources().getColor(R.color.darkyellow));
			statusDesc.setText("正在点菜，点菜时间结束后将开始配送");
			editButton.setVisibility(View.VISIBLE);
			contactButton.setVisibility(View.GONE);
			deliveryLayout.setVisibility(View.GONE);
			break;
		case 2:// 等待配送
			statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.order_wait_delivery));
			statusTitle.setText("等待配送");
			statusTitle.setTextColor(getResources().getColor(R.color.darkyellow));
			statusDesc.setText("点菜已结束，工作人员正在配菜装箱");
			editButton.setVisibility(View.GONE);

			contactButton.setVisibility(View.GONE);
			deliveryLayout.setVisibility(View.GONE);
			break;
		case 3:// 正在配送
			statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.order_delivery));
			statusTitle.setText("正在配送");
			statusTitle.setTextColor(getResources().getColor(R.color.darkyellow));
			statusDesc.setText("司机正在努力配送中，请耐心等候");
			contactButton.setVisibility(View.VISIBLE);

			deliveryLayout.setVisibility(View.VISIBLE);
			editButton.setVisibility(View.GONE);
			break;
		case 4:// 配送完成
			statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.order_finish));
			statusTitle.setText("配送完成");
			statusTitle.setTextColor(getResources().getColor(R.color.green));
			statusDesc.setText("本次配送已完成");
			contactButton.setVisibility(View.VISIBLE);
			deliveryLayout.setVisibility(View.VISIBLE);
			editButton.setVisibility(View.GONE);
			break;
		case 6:// 配送失败
			statusTitle.setText("配送失败");
			statusTitle.setTextColor(getResources().getColor(R.color.green));
			statusDesc.setText("本次配送未完成，请于农场客服联系协商");

			editButton.setVisibility(View.GONE);
			contactButton.setVisibility(View.GONE);
			deliveryLayout.setVisibility(View.GONE);
			break;
		case 7:// 已退款
			statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.order_refund));
			statusTitle.setText("已退款");
			statusTitle.setTextColor(getResources().getColor(R.color.green));
			statusDesc.setText("本次配送的退款金额已转入您的套餐余额");
			editButton.setVisibility(View.GONE);
			contactButton.setVisibility(View.GONE);
			deliveryLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}

		// 设置按钮名字
		if (deliveryType == 0) {
			contactButton.setText("联系司机");
		} else if (deliveryType == 1 || deliveryType == 2) {
			contactButton.setText("查看物流");

		} else {
			contactButton.setVisibility(View.GONE);
		}

		// Called last, so bindItems' null-distribution check can still hide the delivery block
		// that types 3 and 4 showed.
		bindItems(entity);
	}

	class DialClickListener implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int which) {
			try {
				// ACTION_CALL dials at once and needs the call permission. A failure such as a
				// SecurityException is caught and only printed.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + driverPhone));
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The handler passed to getCustomerOrderDetails in onCreate, created with this activity.
	 */
	NetResponseHandler2 orderHandler = new OrderDetailResponseHandler(this);

	/**
	 * Both callbacks dismiss the loading dialog if one was created. Only success parses the
	 * response, binds it and reveals the scroll view.
	 */
	final class DetailResponseHandler extends NetResponseHandler2 {

		public DetailResponseHandler(Context context) {
			super(context);
		}

		@Override
		protected void requestFailure(String errorInfo, int requestCode) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		}

		@Override
		protected void requestSuccess(String str, int requestCode) {
			// Every occurrence of "gprice" in the raw response text becomes "deliveryprice" before
			// parsing, including inside longer keys or values.
			str = str.replace("gprice", "deliveryprice");
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			// Parsing and binding share this try, so a parse error or a malformed delivery time is
			// only printed and the scroll view is not made visible.
			try {
				ResultPackage<OrderEntity> result = ResultPackage.parserService(str, OrderEntity.class);
				if (result.success) {
					bindOrder(result.t);
					scrollView.setVisibility(View.VISIBLE);
				} else {
					// On a server-reported failure only the message is shown as a toast, and
					// nothing is bound.
					Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key follows the close button's rule and returns true, so the default back
		// handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getIntent().getBooleanExtra("jump", false)) {
				// 返回消息页面
				Intent intent = new Intent(this, MessageActivity.class);
				intent.putExtra("messageId", 1);
				startActivity(intent);
			} 
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
