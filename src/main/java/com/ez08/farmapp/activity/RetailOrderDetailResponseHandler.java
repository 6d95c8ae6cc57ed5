/*
 * Handles network replies for RetailOrderDetailActivity. An order-detail reply binds the order and
 * chains a farm-detail request for the order's farm id, kept in tempText. Successful cancel and
 * confirm-receipt replies request the details again, so the screen shows the new status. The farm
 * reply publishes the farm to FarmApp globals. The list-check reply nulls countdownHandler, which
 * stops CountdownRunnable, and switches the screen to a cancelled state.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.LocalFarmEntity;
import com.ez08.farmapp.mapper.LocalFarmMapper;
import com.ez08.farmapp.mapper.RetailOrderListMapper;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

import java.util.ArrayList;
import java.util.List;

class RetailOrderDetailResponseHandler extends NetResponseHandler2 {

	final RetailOrderDetailActivity activity;
	
	RetailOrderDetailResponseHandler(RetailOrderDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void receive(int what, boolean success, Intent data) {
		// Codes: 1000 order details, 1001 cancel, 1002 confirm receipt, 1003 farm details, 1004 list check.
		switch (what) {
		case 1000:
			if (data == null) {
				break;
			}
			String msg = data.getStringExtra("msg");
			int errorcode = data.getIntExtra("errcode", 0);
			// The free-shipping threshold is taken before the error code is checked.
			activity.freeShippingThreshold = data.getDoubleExtra("freefreight", 0.00);
			Log.i("RetailOrderDetailActivity", "WHAT_RETAIL_LIST , errorcode = " + errorcode + " , msg = " + msg);
			if (errorcode >= 0) {
				if (data != null) {
					EzValue value = IntentTools.safeGetEzValueFromIntent(data, "retailorder");
					RetailOrderListMapper mapper = new RetailOrderListMapper();
					if (value != null) {
						Log.e("RetailOrderDetailActivity", "我的retailcommodityshopping:" + value);
						EzMessage temptMessage = value.getMessage();
						activity.order = mapper.fromMessage(temptMessage);
						// tempText carries the farm id both to the request below and to the id
						// match in the 1003 reply; when value is null it keeps its earlier value.
						activity.tempText = activity.order.getFarmid();
						activity.bindOrder(activity.order);
					}
					// The loading dialog closes and the content shows even when no order came
					// back.
					activity.loadingDialog.dismiss();
					activity.scrollView.setVisibility(View.VISIBLE);
					NetInterface.getFarmDetails(activity.responseHandler, 1003, activity.tempText);
					
				}
			}
			break;
		case 1001:
			if (data == null) {
				break;
			}
			msg = data.getStringExtra("msg");
			errorcode = data.getIntExtra("errcode", 0);
			Log.i("RetailOrderDetailActivity", "WHAT_RETAIL_LIST , errorcode = " + errorcode + " , msg = " + msg);
			if (errorcode >= 0) {
				if(success){
					NetInterface.getRetailOrderDetails(activity.responseHandler,
							1000,
							activity.orderId);
					Toast.makeText(activity, "订单取消成功", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent("refresh_retailorder_list");
					// Only cancellation broadcasts refresh_retailorder_list; confirming receipt
					// does not.
					activity.sendBroadcast(intent);
				}else{
					Toast.makeText(activity, "订单取消失败", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case 1002:
			if (data == null) {
				break;
			}
			msg = data.getStringExtra("msg");
			errorcode = data.getIntExtra("errcode", 0);
			Log.i("RetailOrderDetailActivity", "WHAT_RETAIL_LIST , errorcode 3= " + errorcode + " , msg3 = " + msg);
			if (errorcode >= 0) {
				if(success){
					NetInterface.getRetailOrderDetails(activity.responseHandler, 
							1000,
							activity.orderId);
					Toast.makeText(activity, "确认收货成功", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(activity, "确认收货失败", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case 1003:
			List<EzMessage> temptList2 = new ArrayList<EzMessage>();
			if (data != null) {
				msg = data.getStringExtra("msg");
				errorcode = data.getIntExtra("errcode", 0);
				Log.i("RetailOrderDetailActivity",
						"WHAT_FARM_DETAIL , errorcode = " + errorcode + " , msg = " + msg);
				if (errorcode >= 0) {
					EzValue value = IntentTools.safeGetEzValueFromIntent(data, "farm");
					if (value != null) {
						Log.i("RetailOrderDetailActivity", "value = " + value.description());
						EzMessage message = value.getMessage();

						LocalFarmEntity entity = new LocalFarmMapper().fromMessage(message);

						// A farm whose id differs from the order's farm is not stored;
						// activity.farm then keeps its previous value, which the lines below
						// publish.
						if (TextUtils.equals(entity.getId(), activity.tempText)) {
							activity.farm = entity;
						}

						// These globals feed FarmDetailDialogClickListener after a timeout.
						// FarmApp.currentFarmId is overwritten with the farm id, and promise is split
						// on commas.
						FarmApp.currentFarm = activity.farm;
						FarmApp.currentFarmId = activity.farm.getId();
						FarmApp.farmPromises = activity.farm.getPromise().split(",");

						// Each farm reply appends, so repeated replies add the farm again.
						activity.commodities.add(activity.farm);
					}
				}
			}
			break;
		case 1004:
			// The order-list check after the countdown: an empty list means the order was cancelled
			// for non-payment.
			if (data != null) {
				EzValue list = IntentTools.safeGetEzValueFromIntent(data, "list");
				if (list == null || list.getMessages() == null || list.getMessages().length == 0) {
					// Nulling countdownHandler means CountdownRunnable no longer reposts itself.
					activity.countdownHandler = null;
					activity.refundButton.setVisibility(View.VISIBLE);
					activity.refundButton.setText("申请退款");
					activity.statusText.setTextColor(activity.getResources().getColor(R.color.unpaid_check));
					activity.statusText.setText("订单取消");
					activity.statusDescText.setText("订单超时未支付,系统已自取消");
					activity.confirmButton.setVisibility(View.GONE);
					activity.actionLayout.setVisibility(View.GONE);
				}
			}
			break;
		}
	}
	
}
