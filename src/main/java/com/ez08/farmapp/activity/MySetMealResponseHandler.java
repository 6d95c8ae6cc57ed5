/*
 * Fills the my set meal screen from two chained replies. Reply 1000 maps the info message to the
 * current meal and stores its set meal id in tag. It then sends request 1001 for the farm's set
 * meals and rebuilds the delivery rows from the list message. Reply 1001 ends loading, shows the
 * scroll view and refills records, picking as setMeal the entry whose id equals tag. The progress
 * dialog therefore closes on reply 1001 when info is present, and on reply 1000 otherwise.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.SetMealEntity;
import com.ez08.farmapp.entity.SetMealItemEntity;
import com.ez08.farmapp.mapper.MySetMealMapper;
import com.ez08.farmapp.mapper.SetMealItemMapper;
import com.ez08.farmapp.mapper.SetMealMapper;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class MySetMealResponseHandler extends NetResponseHandler2 {
	final MySetMealActivity activity;

	MySetMealResponseHandler(MySetMealActivity activity) {
		this.activity = activity;
	}

	@Override
	public void receive(int mid, boolean lrc, Intent intent) {
		switch (mid) {
		case 1000:
			if (intent != null) {
				EzValue ezinfo = IntentTools.safeGetEzValueFromIntent(intent, "info");
				EzValue ezlist = IntentTools.safeGetEzValueFromIntent(intent, "list");
				// The set meal type defaults to -1 when the reply lacks it, and it is read before
				// info is checked.
				activity.conditionType = intent.getIntExtra("setmealtype", -1);
				if (ezinfo != null) {
					EzMessage msg = ezinfo.getMessage();
					MySetMealMapper mapper = new MySetMealMapper();
					activity.mealEntity = mapper.fromMessage(msg);
					activity.mealEntity.getMoney();
					activity.tag = activity.mealEntity.getSetmealid();

					// Request 1001 is sent only after tag is set, because its reply matches
					// entries against tag.
					NetInterface.getSetmeal(activity.responseHandler, 1001, activity.farmId, null, 0);
					activity.bindSetMeal(activity.mealEntity);
				} else {
					// No second request follows, so its reply won't end the loading.
					activity.progressDialog.dismiss();
				}

				if (ezlist != null) {
					EzMessage[] ms = ezlist.getMessages();
					if (ms != null) {
						List<EzMessage> infos = new ArrayList<EzMessage>();
						infos.addAll(Arrays.asList(ms));
						if (infos != null && infos.size() > 0) {
							// Old rows are removed only when the new list has at least one entry;
							// a missing or empty list leaves the previous rows on screen.
							activity.contentLayout.removeAllViews();
							for (int i = 0; i < infos.size(); i++) {
								SetMealItemMapper mapper = new SetMealItemMapper();
								SetMealItemEntity entity = mapper.fromMessage(infos.get(i));

								// Each entry becomes one delivery row showing the day, the
								// addressee and phone separated by six spaces, and the address.
								View addressView = View.inflate(activity.context, R.layout.list_item_deliveryaddress, null);
								TextView dayFlag2 = (TextView) addressView.findViewById(R.id.day_flag);
								dayFlag2.setText(entity.getDay());

								TextView userInfo2 = (TextView) addressView.findViewById(R.id.user_info);
								userInfo2.setText(entity.getAddressee() + "      " + entity.getPhone());

								TextView addressInfo2 = (TextView) addressView.findViewById(R.id.address_info);
								addressInfo2.setText(entity.getAddress());
								activity.contentLayout.addView(addressView);

								LinearLayout additionLayout = (LinearLayout) addressView.findViewById(R.id.addition_layout);
								TextView additionFlag = (TextView) addressView.findViewById(R.id.addition_flag);

								// The addition label is hidden when the entry has a null or empty
								// addition list.
								if (entity.getAdditionlist() == null || entity.getAdditionlist().length == 0) {
									additionFlag.setVisibility(View.GONE);
								} else {
									additionFlag.setVisibility(View.VISIBLE);
									String[] sub;
									for (int j = 0; j < entity.getAdditionlist().length; j++) {
										// Each addition is a comma-separated string read as name,
										// price and count, so "Egg,5,2" shows Egg, 5 and 2; a
										// string with fewer than three parts throws
										// ArrayIndexOutOfBoundsException.
										sub = (entity.getAdditionlist()[j]).split(",");
										View productView = View.inflate(activity.context, R.layout.list_item_product, null);
										TextView productName = (TextView) productView.findViewById(R.id.product_name);
										TextView productPrice = (TextView) productView.findViewById(R.id.product_price);
										TextView productCount = (TextView) productView.findViewById(R.id.product_count);
										productName.setText(sub[0]);
										productPrice.setText(sub[1]);
										productCount.setText(sub[2] + "");
										additionLayout.addView(productView);
									}
								}
							}
						}
					}
				}
			} else {
				activity.progressDialog.dismiss();
			}
			break;
		case 1001:
			activity.progressDialog.dismiss();
			activity.scrollView.setVisibility(View.VISIBLE);
			// Records are cleared before the null checks, so a reply with no intent or no list
			// leaves the list empty.
			activity.records.clear();
			List<EzMessage> infos = new ArrayList<EzMessage>();
			if (intent != null) {
				EzValue ezlist = IntentTools.safeGetEzValueFromIntent(intent, "list");
				if (ezlist != null) {
					EzMessage[] ms = ezlist.getMessages();
					if (ms != null) {
						infos.addAll(Arrays.asList(ms));
					}
					SetMealMapper mapper = new SetMealMapper();
					for (int i = 0; i < infos.size(); i++) {
						SetMealEntity entity = mapper.fromMessage(infos.get(i));
						activity.records.add(entity);
						// If no entry's id matches tag, setMeal keeps whatever value it held
						// before.
						if (entity.getId().equals(activity.tag)) {
							activity.setMeal = entity;
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

}
