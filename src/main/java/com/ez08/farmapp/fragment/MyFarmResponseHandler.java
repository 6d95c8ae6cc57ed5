/*
 * Handles MyFarmFragment's network replies by request code. Code 1000 carries the farm list: it
 * rebuilds farms and keeps currentFarmIndex in range. When autoRefresh is set, it also reselects
 * the current farm, copies it into FarmApp, the header and the footer, and chains a 1002 delivery
 * request; it then asks for 1001 dynamics. Code 1001 fills the header's dynamics, and 1002 builds
 * CustomerInfo rows for the footer. A non-null 1000 reply without a list is treated as logged out
 * and announced with a "nofarm" broadcast.
 */
package com.ez08.farmapp.fragment;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.entity.CustomerInfo;
import com.ez08.farmapp.entity.DynamicEntity;
import com.ez08.farmapp.entity.LocalFarmEntity;
import com.ez08.farmapp.entity.OrderEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.mapper.LocalFarmMapper;
import com.ez08.farmapp.mapper.OrderMapper;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class MyFarmResponseHandler extends NetResponseHandler2 {
	final MyFarmFragment fragment;

	MyFarmResponseHandler(MyFarmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void receive(int what, boolean ok, Intent intent) {
		switch (what) {
		case 1000: {
			// Completed before any branch, so it also runs on a null intent and before the early
			// return below.
			fragment.farmList.onRefreshComplete();
			List<EzMessage> list = new ArrayList<EzMessage>();

			if (null != intent) {
				EzValue ezValue = IntentTools.safeGetEzValueFromIntent(intent,
						"list");
				// A non-null reply with no list clears both login flags and broadcasts "nofarm";
				// the return skips showFarms and the dynamics request.
				if (ezValue == null) {
					FarmApp.isLogin = false;
					fragment.logEnabled=false;
					Intent inn=new Intent("nofarm");
					fragment.getActivity().sendBroadcast(inn);
					return;
				}
				Log.i("FarmFragment", "value = " + ezValue);
				FarmApp.isLogin=true;
				EzMessage[] msgs = ezValue.getMessages();
				if (msgs != null) {
					list.addAll(Arrays.asList(msgs));
				}

				// Cleared and refilled in reply order, so each index in farms matches the server's
				// list position.
				fragment.farms.clear();
				for (int i = 0; i < list.size(); i++) {

					EzMessage item = list.get(i);
					LocalFarmEntity farm = new LocalFarmMapper()
							.fromMessage(item);

					fragment.farms.add(farm);

				}
				// Brings a stale index into range; for example, with 3 farms and index 5 it
				// becomes 0, and an empty list also gives 0.
				if (FarmApp.currentFarmIndex >= fragment.farms.size()) {
					FarmApp.currentFarmIndex = 0;
				}
				fragment.showFarms();
				// Runs on the first load and after a refresh that set autoRefresh. The farm whose id
				// equals currentFarmId is reselected; for example, ids [a,b,c] with id b give currentFarmIndex 1.
				if (fragment.autoRefresh && fragment.farms.size() > 0) {
					for (int i = 0; i < fragment.farms.size(); i++) {
						if (!FarmApp.currentFarmId.equals("")) {
							if (FarmApp.currentFarmId.equals(fragment.farms.get(i)
									.getId())) {
								// When no id matches, currentFarmIndex keeps its previous value, brought into range above.
								FarmApp.currentFarmIndex = i;
							}
						}
					}
					// The header, footer and FarmApp fields all read the same index chosen above.
					// autoRefresh is then cleared, so a later 1000 reply skips this block unless a
					// caller sets it again.
					fragment.farmNameText.setText(fragment.farms.get(
							FarmApp.currentFarmIndex).getName());
					fragment.autoRefresh = false;
					fragment.header.setFarm(fragment.farms.get(FarmApp.currentFarmIndex));
					fragment.footer.setFarm(fragment.farms.get(FarmApp.currentFarmIndex));
					FarmApp.currentFarmId = fragment.farms.get(FarmApp.currentFarmIndex).getId();
					FarmApp.farmPhone = fragment.farms.get(FarmApp.currentFarmIndex).getPhone();
					FarmApp.farmPromises = fragment.farms.get(FarmApp.currentFarmIndex).getPromise()
							.split(",");
					FarmApp.currentFarm = fragment.farms.get(FarmApp.currentFarmIndex);
					FarmApp.retailStartPrice = fragment.farms.get(FarmApp.currentFarmIndex).getRetailstartprice();
					fragment.footer.refresh();
					// The delivery list for the chosen farm is requested under code 1002, the code
					// handled by the last case below.
					NetInterface.getCustomerDeliveryList(
							fragment.responseHandler,
							1002,
							FarmApp.currentFarmId);
				}
			}
			
			// Runs whenever the intent is non-null or null, using currentFarmId as updated above; up
			// to 6 dynamics are requested.
			NetInterface.getFarmDynamic(fragment.responseHandler,
					1001, FarmApp.currentFarmId, null, 6);
		}
			break;
		case 1001: {
			// 加载动态
			List<EzMessage> dynamicList = new ArrayList<EzMessage>();
			// A null intent leaves the header unchanged, and so does a list with no messages; a
			// reply with no list sets an empty dynamics list.
			if (intent != null) {
				EzValue ezValue = IntentTools.safeGetEzValueFromIntent(intent,
						"list");
				if (ezValue != null) {
					EzMessage[] msgs = ezValue.getMessages();
					if (msgs != null) {
						dynamicList.addAll(Arrays.asList(msgs));

						List<DynamicEntity> detailList = new ArrayList<DynamicEntity>();
						for (int i = 0; i < dynamicList.size(); i++) {
							DynamicEntity dynamic = new DynamicEntity();
							EzMessage msg = dynamicList.get(i);
							// Null entries are skipped, so detailList may be shorter than
							// dynamicList; missing string fields default to an empty string.
							if (msg != null) {
								String ads = msg.getKVData("url")
										.getStringWithDefault("");
								String ids = msg.getKVData("id")
										.getStringWithDefault("");
								String imageids = msg.getKVData("imageid")
										.getStringWithDefault("");
								Log.e("FarmFragment", "我的图片id:" + imageids);
								String titles = msg.getKVData("title")
										.getStringWithDefault("");
								dynamic.setCtime(msg.getKVData("ctime")
										.getInt64());
								dynamic.setId(ids);
								dynamic.setImageid(imageids);
								dynamic.setTitle(titles);
								dynamic.setUrl(ads);
								detailList.add(dynamic);
							}
						}
						fragment.header.setDynamics(detailList);
					}
				} else {
					List<DynamicEntity> detailList = new ArrayList<DynamicEntity>();
					fragment.header.setDynamics(detailList);
				}
			}
			break;
		}
		case 1002:
			// selectedFarms is cleared only when the reply holds messages; a reply without a list
			// shows a failure toast and keeps the old rows.
			if (intent != null) {
				Log.e("FarmFragment",
						"我的账户类型:" + intent.getIntExtra("accounttype", 0));
				EzValue ezValue = IntentTools.safeGetEzValueFromIntent(intent,
						"list");
				Log.e("FarmFragment", "value:" + ezValue);

				List<EzMessage> list = new ArrayList<EzMessage>();
				if (null != ezValue) {

					EzMessage[] msgs = ezValue.getMessages();
					if (msgs != null) {
						list.addAll(Arrays.asList(msgs));
						fragment.selectedFarms.clear();
						for (int i = 0; i < list.size(); i++) {
							EzMessage item = list.get(i);
							long deliverytime = item
									.getKVData("deliverytime").getInt64();
							long stime = item.getKVData("stime")
									.getInt64();
							long etime = item.getKVData("etime")
									.getInt64();
							int type = item.getKVData(
									"type").getInt32();
							// Stays null when the item carries no order message, and CustomerInfo
							// then receives that null.
							OrderEntity entity = null;
							EzMessage ms = item.getKVData("order")
									.getMessage();
							if (ms != null) {
								entity = new OrderMapper()
										.fromMessage(ms);
							}
							CustomerInfo info = new CustomerInfo();
							info.setType(type);
							info.setDeliverytime(deliverytime);
							info.setStime(stime);
							info.setEtime(etime);
							info.setEntity(entity);
							fragment.selectedFarms.add(info);
						}
						fragment.footer.setCustomerInfos(fragment.selectedFarms);
						Log.e("dd", fragment.selectedFarms.size() + "");
					}
				} else {
					Toast.makeText(fragment.getActivity(), "获取失败!",
							Toast.LENGTH_LONG).show();
				}
			}
		
			// Reached even for a null intent, so the adapter is notified after every 1002 reply.
			fragment.adapter.notifyDataSetChanged();
			
			break;
		}
	}

}
