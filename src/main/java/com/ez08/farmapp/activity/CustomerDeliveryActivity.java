/*
 * Shows one delivery order passed in through the intent: its set-meal items, add-ons, price
 * breakdown, recipient, delivery date and the set-meal balance left after it. onCreate binds the
 * views and reads farmid, setmealType and the order entity. onResume asks NetInterface.getMyFarm
 * for data under requestCodeThird, and the reply goes to responseHandler. showOrderInfo and
 * showOrderItems fill the screen from an OrderEntity, and showOrderItems also reads the
 * setmealType and setmealPrice fields. Tapping the remark opens FeedBackActivity for a result, and
 * the text it returns replaces the remark; submit asks for confirmation first.
 */
package com.ez08.farmapp.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.LocalFarmEntity;
import com.ez08.farmapp.entity.OrderAdditionEntity;
import com.ez08.farmapp.entity.OrderDeliveryEntity;
import com.ez08.farmapp.entity.OrderEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.support.net.NetResponseHandler2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户订单界面
 */
public class CustomerDeliveryActivity extends BaseActivity implements View.OnClickListener {
	ScrollView scrollView;
	private RelativeLayout submitLayout;
	Context context;
	LinearLayout containerLayout;
	private TextView nameView;
	private TextView mobileView;
	private TextView addressView;
	private TextView totalPriceView;
	private TextView remarksView;
	String farmId;
	OrderEntity order;
	/**
	 * Comes from the "setmealType" extra and defaults to 0. It picks the summary row in
	 * showOrderItems: 0 and 2 show a total count, 1 shows a total weight.
	 */
	private int setmealType;
	/**
	 * Balance before this order; showOrderItems subtracts the order total from it to get the
	 * remaining balance.
	 */
	double setmealPrice;
	private final int requestCodeFirst = 1000;
	private final int requestCodeSecond = 1001;
	private final int requestCodeThird = 1002;
	LocalFarmEntity localFarm;
	LocalFarmEntity farm;
	List itemList = new ArrayList();
	/**
	 * Set to true once a result carrying data comes back from the remark screen.
	 */
	private boolean remarkChanged;
	/**
	 * Keeps at most two decimals and drops trailing zeros, so 12.50 prints as "12.5" and 8.0
	 * prints as "8".
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.##");
	NetResponseHandler2 responseHandler = new CustomerDeliveryResponseHandler(this);
	Dialog progressDialog;

	/**
	 * Both lists are cleared with removeAllViews before rows are added, so calling this again
	 * rebuilds the lists rather than appending duplicates.
	 */
	final void showOrderItems(OrderEntity o) {
		RelativeLayout layoutSetmeal = (RelativeLayout) findViewById(R.id.layout_setmeal);
		LinearLayout setmealLayout = (LinearLayout) findViewById(R.id.layout_setmeal_list);
		setmealLayout.removeAllViews();
		// The set-meal block is made visible only when deliveries exist; when they are null its
		// visibility is left as the layout set it.
		if (o.getDeliverys() != null) {
			layoutSetmeal.setVisibility(View.VISIBLE);
			int totalNum = 0;
			for (int i = 0; i < o.getDeliverys().size(); i++) {
				OrderDeliveryEntity d = (OrderDeliveryEntity) o.getDeliverys().get(i);
				View item = View.inflate(context, R.layout.order_delivery_item, null);
				((TextView) item.findViewById(R.id.text_item_name)).setText(d.getName() + "  " + d.getStandard());
				((TextView) item.findViewById(R.id.text_item_num)).setText("x" + d.getNum());
				// Running count of portions, used by the summary row for types 0 and 2.
				totalNum += d.getNum();
				((TextView) item.findViewById(R.id.text_item_price)).setText("¥" + priceFormat.format(d.getNum() * d.getPrice()));
				setmealLayout.addView(item);
			}
			// The summary row reuses the item layout. INVISIBLE keeps the count column's space so
			// the columns stay aligned, and the separator is removed.
			View item = View.inflate(context, R.layout.order_delivery_item, null);
			TextView totalView = (TextView) item.findViewById(R.id.text_item_name);
			TextView numView = (TextView) item.findViewById(R.id.text_item_num);
			numView.setVisibility(View.INVISIBLE);
			item.findViewById(R.id.view_split_order).setVisibility(View.GONE);
			totalView.setTextColor(getResources().getColor(R.color.gray_title));
			totalView.setTextSize(15);
			TextView priceView = (TextView) item.findViewById(R.id.text_item_price);
			priceView.setTextColor(getResources().getColor(R.color.gray_title));
			// For any other setmealType no text is set, but the summary row is still added.
			switch (setmealType) {
			case 0:
				totalView.setText("总份数");
				priceView.setText(totalNum + "份");
				break;
			case 1:
				totalView.setText("总重量");
				// gweight is divided by 1000 and shown as a float without priceFormat, so 2500
				// shows "2.5kg" and 1234 shows "1.234kg".
				float weight = o.getGweight() / 1000.0F;
				priceView.setText(weight + "kg");
				break;
			case 2:
				totalView.setText("总份数");
				priceView.setText(totalNum + "份");
				break;
			}
			setmealLayout.addView(item);
		}
		LinearLayout addonLabelLayout = (LinearLayout) findViewById(R.id.layout_addon_label);
		LinearLayout addonLayout = (LinearLayout) findViewById(R.id.layout_addon_list);
		addonLayout.removeAllViews();
		// If the additions list is null, the add-on label is hidden. An empty list keeps the label
		// visible with no rows under it.
		if (o.getAdditions() != null) {
			for (int i = 0; i < o.getAdditions().size(); i++) {
				View item = View.inflate(context, R.layout.order_delivery_item, null);
				OrderAdditionEntity addition = (OrderAdditionEntity) o.getAdditions().get(i);
				((TextView) item.findViewById(R.id.text_item_name)).setText(addition.getName() + "  " + addition.getQuantity() + addition.getStandard());
				((TextView) item.findViewById(R.id.text_item_num)).setText("x" + addition.getNum());
				TextView priceView = (TextView) item.findViewById(R.id.text_item_price);
				String unitPrice = priceFormat.format(addition.getPrice() * addition.getNum());
				if (addition.getPrice() == 0) {
					priceView.setText("¥0");
				} else {
					priceView.setText("¥" + unitPrice);
				}
				// Only the last add-on row loses its separator line.
				if (i == o.getAdditions().size() - 1) {
					item.findViewById(R.id.view_split_order).setVisibility(View.GONE);
				}
				addonLayout.addView(item);
			}
		} else {
			addonLabelLayout.setVisibility(View.GONE);
		}
		TextView surplusView = (TextView) findViewById(R.id.text_order_setmeal_surplus);
		// When FarmApp.setmealState is 3, no balance line is shown at all.
		if (FarmApp.setmealState == 3) {
			surplusView.setVisibility(View.GONE);
		} else {
			// Going through String.valueOf and then parseDouble turns the order total into a
			// double. For example, 200 - 57.5 = 142.5 displays as "142.5元". A negative result is
			// shown with its minus sign.
			double surplus = setmealPrice - Double.parseDouble(String.valueOf(o.getTotalprice()));
			String surStr = priceFormat.format(surplus);
			surplusView.setTextColor(getResources().getColor(R.color.red));

			if (surplus == 0) {
				surplusView.setText("配送完成后，您的套餐余额为:¥ " + 0 + "元");
			} else {
				surplusView.setText("配送完成后，您的套餐余额为:¥ " + surStr + "元");
			}

		}

	}

	/**
	 * Reads everything from the order field, which onCreate took from the intent, so that field
	 * must be set before this runs.
	 */
	final void showOrderInfo() {
		TextView goodsPriceView = (TextView) findViewById(R.id.text_order_goods_price);
		TextView cPriceView = (TextView) findViewById(R.id.text_order_cprice);
		TextView deliveryFeeView = (TextView) findViewById(R.id.text_order_delivery_fee);
		if (order.getGprice() == 0) {
			goodsPriceView.setText("¥ 0");
		} else {
			goodsPriceView.setText("¥" + priceFormat.format(order.getGprice()));
		}
		if (order.getCprice() == 0) {
			cPriceView.setText("¥ 0");
		} else {
			cPriceView.setText("¥" + priceFormat.format(order.getCprice()));
		}
		if (order.getDeliveryfee() == 0) {
			deliveryFeeView.setText("¥ 0");
		} else {
			deliveryFeeView.setText("¥ " + priceFormat.format(order.getDeliveryfee()));
		}
		if (order.getTotalprice() == 0) {
			totalPriceView.setText("总计: ¥0");
		} else {
			totalPriceView.setText("总计: ¥" + priceFormat.format(order.getTotalprice()));
		}
		nameView.setText(order.getName());
		mobileView.setText(order.getMobile());
		addressView.setText(order.getAddress());
		// The delivery time is turned into text, and its first eight characters are split 4-2-2
		// with dashes between them. Fewer than eight characters makes substring throw
		// StringIndexOutOfBoundsException.
		String deliveryTime = String.valueOf(order.getDeliverytime());
		String year = deliveryTime.substring(0, 4);
		String month = deliveryTime.substring(4, 6);
		String day = deliveryTime.substring(6, 8);
		((TextView) findViewById(R.id.text_order_delivery_time)).setText(year + "-" + month + "-" + day);
		// Copies the scheme id and order id into FarmApp's static fields, where code anywhere in
		// the process can read them.
		FarmApp.schemeId = order.getSchemeid();
		FarmApp.orderId = order.getId();

		// A null or empty remark shows a tap-to-add prompt instead.
		if (order.getRemarks() == null || order.getRemarks().equals("")) {
			remarksView.setText("点此添加备注");
		} else {
			remarksView.setText(order.getRemarks());
		}

	}

	private void showLoadingDialog() {
		progressDialog = LoadingDialogs.create(this, "");
		progressDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (intent != null) {
			remarkChanged = true;
			String content = intent.getStringExtra("content");
			remarksView.setText(content);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_close:
			finish();
			break;
		case R.id.layout_submit:
			// Cancel only closes the dialog. Confirm hands control to ConfirmOrderDialogListener.
			new AlertDialog.Builder(context).setMessage("确定提交订单?").setNegativeButton("取消", null).setPositiveButton("确定", new ConfirmOrderDialogListener(this)).show();

			break;

		case R.id.text_remarks:
			Intent remarkIntent = new Intent(context, FeedBackActivity.class);
			// Opens the feedback screen in remark mode (feedback=1) for this order id, under
			// request code 100, which onActivityResult does not check.
			remarkIntent.putExtra("feedback", 1);
			remarkIntent.putExtra("id", order.getId());
			startActivityForResult(remarkIntent, 100);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_customer_delivery);

		scrollView = (ScrollView) findViewById(R.id.scroll_order);
		containerLayout = (LinearLayout) findViewById(R.id.layout_container);
		nameView = (TextView) findViewById(R.id.text_name);
		mobileView = (TextView) findViewById(R.id.text_mobile);
		addressView = (TextView) findViewById(R.id.text_address);
		submitLayout = (RelativeLayout) findViewById(R.id.layout_submit);
		submitLayout.setOnClickListener(this);
		totalPriceView = (TextView) findViewById(R.id.text_total_price);
		((ImageView) findViewById(R.id.img_close)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.layout_address)).setOnClickListener(this);
		remarksView = (TextView) findViewById(R.id.text_remarks);
		remarksView.setOnClickListener(this);
		final Intent intent = getIntent();
		farmId = intent.getStringExtra("farmid");
		setmealType = intent.getIntExtra("setmealType", 0);
		// If the "mEntity" extra is missing, order is null, and showOrderInfo and the remark click
		// both dereference it.
		order = (OrderEntity) intent.getSerializableExtra("mEntity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from the remark screen, so the farm data is
		// fetched again each time. Each call creates a new loading dialog and stores it in
		// progressDialog, replacing the previous reference.
		NetInterface.getMyFarm(responseHandler, requestCodeThird);
		showLoadingDialog();
	}

}
