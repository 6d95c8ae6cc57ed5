/*
 * Handles network replies for RetailCustomerDeliveryActivity, switching on the request code: 1000
 * cart list, 1001 order creation, 1002 removal of out-of-stock items, 1003 freight and 1004
 * addresses. Replies write into the activity's fields and chain further requests. A cart reply
 * with a known address, or an address reply that sets one, leads to a freight request, whose reply
 * sets payTotal. A successful removal requests the cart again.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.entity.AddressEntity;
import com.ez08.farmapp.entity.RetailCommodityEntity;
import com.ez08.farmapp.mapper.RetailCommodityMapper;
import com.ez08.farmapp.mapper.RetailShoppingCarMapper;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.view.DialogView;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 实现接口返回处理
class DeliveryResponseHandler extends NetResponseHandler2 {
	
	final RetailCustomerDeliveryActivity activity;

	DeliveryResponseHandler(RetailCustomerDeliveryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void receive(int what, boolean success, Intent data) {
		// This runs for every reply code; where a reply starts another request, such as 1002,
		// showLoading reopens the dialog.
		activity.loadingDialog.dismiss();
		switch (what) {
		// 购物车商品列表接口
		case 1000:
			List<EzMessage> temptList = new ArrayList<EzMessage>();
			// With null data the error code defaults to 0, so the check below passes and the inner
			// data != null test is the real guard.
			int errorcode = data != null ? data.getIntExtra("errcode", 0) : 0;
			String msg = data != null ? data.getStringExtra("msg") : null;
			Log.i("RetailCustomerDeliveryActivity", "WHAT_RETAIL_LIST , errorcode = " + errorcode + " , msg = " + msg);
			if (errorcode >= 0) {
				if (data != null) {
					// The "freefreight" extra is stored in subtotal.
					activity.subtotal = data.getDoubleExtra("freefreight", 0);
					activity.retailStartPrice = data.getDoubleExtra("retailstartprice", 0.00);
					// Going through String.valueOf gives the float's shortest decimal text before
					// parsing, so 12.3f becomes 12.3 rather than the widened 12.300000190734863.
					activity.baseAmount = Double.parseDouble(String.valueOf(data.getFloatExtra("price", 0.00f)));
					
					EzValue value = IntentTools.safeGetEzValueFromIntent(data,
							"list");
					Log.e("RetailCustomerDeliveryActivity", "我的retailcommodityshopping:" + value);
					if(value != null){
						EzMessage[] temptMessages = value.getMessages();
						if (temptMessages != null) {
							temptList.addAll(Arrays.asList(temptMessages));
							// items is replaced only when messages arrive; a null message array
							// leaves the old list in place.
							activity.items.clear();
							for (int i = 0; i < temptList.size(); i++) {

								RetailShoppingCarMapper mapper = new RetailShoppingCarMapper();
								activity.items.add(mapper.fromMessage(temptList.get(i)));

							}
						}
					}else{
						activity.items.clear();
						// finish() does not return, so the freight request and refreshPrices below
						// still run after it.
						activity.finish();
					}
					// 获取运费接口
					if (!activity.address.equals("")) {
						NetInterface.getRetailFreight(activity.responseHandler,
								1003, FarmApp.currentFarmId, activity.address);
					}

					activity.refreshPrices();

					// With clickNum equal to 1 the activity closes right after the prices are
					// refreshed.
					if (activity.clickNum == 1) {
						activity.finish();
					}
				}
			}
			break;
		// 生成零售订单接口
		case 1001:
			if (data != null) {
				errorcode =data.getIntExtra("errcode", 0);
				msg =data.getStringExtra("msg");
				Log.i("RetailCustomerDeliveryActivity", "WHAT_CUSTOMER_DELIVE , errorcode = " + errorcode + " , msg = " + msg);
				if (errorcode >= 0) {
					// 三个判断条件，以判断是否生成订单成功（创表是否成功，库存量是否满足，配送范围是否满足）
					boolean createOrderTrue = data.getBooleanExtra(
							"createOrderTrue", false);
					boolean inventoryTrue = data.getBooleanExtra("inventoryTrue", false);
					boolean addressTrue = data.getBooleanExtra("addressTrue", false);
					
					activity.retailOrderId = data.getStringExtra("retailorderid");
					long startTime = (long) data.getLongExtra("startTime", 0);
					String prompt = data.getStringExtra("prompt");
					Log.i("RetailCustomerDeliveryActivity", "prompt = " + prompt + "createOrderTrue = " + createOrderTrue + ",addressTrue = " + addressTrue + ", time = " + startTime + ",retailorderid = " + activity.retailOrderId);
					// The flags are tested in a fixed order: creation success first, then delivery
					// range, then stock. Each reply therefore leads to exactly one outcome.
					if (createOrderTrue) {
						// Two broadcasts go out before payment starts: "finish_order" is sent
						// through activity.context and "farm_invalidate" through the activity. The
						// pay screen then gets the order id, payTotal and the server's startTime.
						Intent orderListIntent = new Intent("finish_order");
						activity.context.sendBroadcast(orderListIntent);
						Intent farmInvalidateIntent = new Intent("farm_invalidate");
						activity.sendBroadcast(farmInvalidateIntent);
						Intent intent = new Intent(activity, RetailPayOrderActivity.class);
						Log.i("RetailCustomerDeliveryActivity", "finaltotalprice = " + activity.payTotal);
						intent.putExtra("retailorderid", activity.retailOrderId);
						intent.putExtra("finaltotalprice", activity.payTotal);
						intent.putExtra("time", startTime);
						Toast.makeText(activity, "订单提交成功", Toast.LENGTH_SHORT).show();
						activity.startActivity(intent);
						activity.finish();
					}else {
						 if (!addressTrue) {
							Intent intent1 = new Intent(activity,DialogView.class);
							intent1.putExtra("dialogStyle", 0);
							intent1.putExtra("message", prompt);
							intent1.putExtra("ok", "重设地址");
							intent1.putExtra("cancel", "调整商品");
							intent1.putExtra("tital", "超出配送范围");
							intent1.putExtra("resultCode", 0);
							// Request code 0, matching the resultCode extra, marks this
							// out-of-range dialog; the stock dialog below uses 1.
							activity.startActivityForResult(intent1, 0);
						}else {
							if (!inventoryTrue) {
								EzValue value = IntentTools.safeGetEzValueFromIntent(data,
										"list2");
								Log.i("RetailCustomerDeliveryActivity", "inventoryTrue = " + inventoryTrue);
								if(value != null){
									EzMessage[] temptMessages = value.getMessages();
									if (temptMessages != null) {
										List<RetailCommodityEntity> retailList = new ArrayList<>();
										List<EzMessage> temptList2 = new ArrayList<>();
										temptList2.addAll(Arrays.asList(temptMessages));
										retailList.clear();
										for (int i = 0; i < temptList2.size(); i++) {
											RetailCommodityMapper mapper = new RetailCommodityMapper();
											retailList.add(mapper.fromMessage(temptList2.get(i)));
										}
										for (int i = 0; i < retailList.size(); i++) {
											// orderId is appended to and never reset here: ids 7
											// and 9 add "7,9," after whatever it already held.
											activity.orderId += retailList.get(i).getCommodityid() + ",";
										}
										Log.i("RetailCustomerDeliveryActivity", "retailList.SIZE = " + retailList.size());
										Log.i("RetailCustomerDeliveryActivity", "retailList.getName() = " + retailList.get(0).getName());
										Intent intent2 = new Intent(activity,
												DialogView.class);
										intent2.putExtra("dialogStyle", 1);
										intent2.putExtra("ok", "删除以上商品");
										intent2.putExtra("cancel", "再去逛逛");
										intent2.putExtra("tital", "商品刚刚被抢完了");
										intent2.putExtra("resultCode", 1);
										Bundle bundle = new Bundle();
										// The entity list travels to DialogView as a Serializable
										// extra, which the ArrayList type allows.
										bundle.putSerializable("list", (Serializable) retailList);
										intent2.putExtras(bundle);
										activity.startActivityForResult(intent2, 1);
									}
								}
							}else {
								// Creation failed even though the address and stock checks passed,
								// so the server's prompt is shown as a long toast.
								Toast.makeText(activity, prompt, Toast.LENGTH_LONG).show();
							}

						}
					}
				}
			}
			break;
		// 删除库存不足商品接口
		case 1002:
			if (data != null) {
				errorcode =data.getIntExtra("errcode", 0);
				msg =data.getStringExtra("msg");
				Log.i("RetailCustomerDeliveryActivity", "WHAT_DEL_UNINVENTORY , errorcode = " + errorcode + " , msg = " + msg);
				if (errorcode >= 0) {
					// On success the cart is fetched again under code 1000, so items and prices
					// reflect the removal.
					if (success) {
						NetInterface.getRetailCartList(activity.responseHandler,
								1000, FarmApp.currentFarmId);
						activity.showLoading();
					}else {
						Toast.makeText(activity, "删除失败，请重新操作", Toast.LENGTH_LONG).show();
					}
				}			
			}
			break;
		// 零售订单运费接口
		case 1003:
			if (data != null) {
				errorcode = data.getIntExtra("errcode", 0);
				msg = data.getStringExtra("msg");
				// deliveryFee is stored even when errcode is negative, but payTotal is recomputed
				// only on success; a baseAmount of 30.5 plus a fee of 5.0 gives 35.5.
				activity.deliveryFee = data.getDoubleExtra("deliveryfee", 0.00);
				Log.i("RetailCustomerDeliveryActivity", "WHAT_RETAILORDER_FREIGHT , errorcode = " + errorcode + " , msg = " + msg + ",deliveryfee = " + activity.deliveryFee);
				if (errorcode >= 0) {
					activity.payTotal = activity.baseAmount + activity.deliveryFee;
					activity.refreshPrices();
				}
			}
			break;
		// 地址管理接口
		case 1004:
			if (data != null) { 
				errorcode = data.getIntExtra("errcode", 0);
				Log.i("RetailCustomerDeliveryActivity", "WHAT_ADDRESS_MANAGE , errorcode = " + errorcode + " , msg = "
						+ data.getStringExtra("msg"));
				if (errorcode >= 0) {
					List<EzMessage> templist = new ArrayList<EzMessage>();
					EzValue value5 = IntentTools.safeGetEzValueFromIntent(data,
							"list");
					if (value5 != null) {
						EzMessage[] messages = value5.getMessages();

						if (messages != null) {
							templist.addAll(Arrays.asList(messages));
						}
						// addresses is cleared only when a list value exists. Null messages
						// clear it but add nothing.
						activity.addresses.clear();

						for (int i = 0; i < templist.size(); i++) {
							EzMessage message = templist.get(i);
							// Null entries are skipped, so addresses can be shorter than
							// templist.
							if (message != null) {
								AddressEntity entity = activity.parseAddress(message);
								activity.addresses.add(entity);
							}
						}
						Log.i("RetailCustomerDeliveryActivity", "WHAT_ADDRESS_MANAGE , templist.size() = " + templist.size() + " , mAddressList.size() = " + activity.addresses.size());
						
						// The first address becomes the default: its address text feeds the
						// freight request, and its name and phone fill the contact line.
						if(activity.addresses.size() > 0){
							activity.address = activity.addresses.get(0).getAddress();// 留着，更新运费接口要用
							activity.name = activity.addresses.get(0).getAddressee();
							activity.phone = activity.addresses.get(0).getPhone();
							activity.contactText.setVisibility(View.VISIBLE);
							activity.contactText.setText(activity.name + "  " + activity.phone);
							activity.addressDetailText.setText(activity.address);
						}
					}
					// This runs whenever errcode is not negative, even with no list, so the
					// address view reflects whatever addresses holds.
					activity.refreshAddressView();
				}
			}
			break;

		default:
			break;
		}

	}
	
}
