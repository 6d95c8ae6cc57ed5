/*
 * Applies every network reply for RetailFragment to its shared fields (cartItems, commodities,
 * cartCount, totalPrice) and to its views. A commodity list (1000) is mapped, grouped and redrawn.
 * An add-to-cart reply (1001) updates the badge and total, then requests the cart (1003) and
 * commodity list (1000) again through the same handler. Clearing (1004) resets the cart locally
 * and reloads the list, and the identity reply (1005) opens delivery or login. All codes except
 * 1004 stop on a negative errcode.
 */
package com.ez08.farmapp.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.activity.LoginOrRegistActivity;
import com.ez08.farmapp.activity.RetailCustomerDeliveryActivity;
import com.ez08.farmapp.mapper.RetailCommodityMapper;
import com.ez08.farmapp.mapper.RetailShoppingCarMapper;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class RetailFragmentResponseHandler extends NetResponseHandler2 {

	final RetailFragment fragment;

	RetailFragmentResponseHandler(RetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void receive(int what, boolean ok, Intent data) {
		switch (what) {
		case 1000: // retail commodity list
			
			List<EzMessage> templist2 = new ArrayList<EzMessage>();
			// A missing Intent counts as errcode 0, so it passes the error check and reaches the
			// data-null log below.
			int errcode = data != null ? data.getIntExtra("errcode", 0) : 0;
			Log.i("RetailFragment", "WHAT_RETAIL_LIST , errorcode = " + errcode
					+ " , msg = " + (data != null ? data.getStringExtra("prompt") : null));
			if(errcode<0)
				break;
			if (data != null) {
				EzValue retailcommodities = IntentTools.safeGetEzValueFromIntent(data, "list");
				Log.e("RetailFragment", "WHAT_RETAIL_LIST ,我的retailcommodity:"
						+ retailcommodities);
				// A present list shows listLayout and the mask and hides the footer; a missing
				// list does the reverse in the else branch. maskLayout is static on
				// RetailFragment, not per instance.
				if (retailcommodities != null) {
                                        fragment.footerLayout.setVisibility(View.GONE);                                    
                                        fragment.listLayout.setVisibility(View.VISIBLE);
                                        RetailFragment.maskLayout.setVisibility(View.VISIBLE);
					// If getMessages returns null, cartItems keeps its old contents and no
					// regrouping or redraw happens.
					EzMessage[] ms = retailcommodities.getMessages();
					if (ms != null) {
						templist2.addAll(Arrays.asList(ms));
						// Cleared only once a message array is in hand, so the list is replaced
						// wholesale rather than merged.
						fragment.cartItems.clear();
						for (int i = 0; i < templist2.size(); i++) {
							RetailCommodityMapper mapper = new RetailCommodityMapper();
							if (templist2.get(i) == null) {
								// a null entry is skipped
								continue;
							}
							fragment.cartItems.add(mapper.fromMessage(templist2.get(i)));
						}// 实现list的复制
                                                
                                                // Grouping must run before refreshAdapters so the
                                                // adapters redraw from the new groups.
                                                fragment.groupCommodities(fragment.cartItems);
                                                fragment.refreshAdapters();
					}
				} else {
					Log.i("listsize", "无网络数据");
                                        fragment.footerLayout.setVisibility(View.VISIBLE);
                                        fragment.listLayout.setVisibility(View.GONE);
                                        RetailFragment.maskLayout.setVisibility(View.GONE);
				}
			} else {
				Log.i("RetailFragment", "WHAT_RETAIL_LIST ,data = null");
			}
			break;
		case 1001: // add to shopping car
			
			int errcode2 = data != null ? data.getIntExtra("errcode", 0) : 0;
			Log.i("RetailFragment", "WHAT_RETAIL_LIST , errorcode = " + errcode2
					+ " , msg = " + (data != null ? data.getStringExtra("msg") : null));
			if(errcode2<0)
				break;
			if (data != null) {
				int type = data.getIntExtra("type", -1);
				// Count and price are stored before the type check, so they change even when type
				// is not 0 and only the prompt is shown.
				fragment.cartCount = data.getIntExtra("sum", 0);
				fragment.totalPrice = data.getFloatExtra("price", 0);
                                
				// On type 0 the badge and total are redrawn at once, and both the cart and the
				// commodity list are fetched again. The replies arrive here as 1003 and 1000.
				if (type == 0) {
					fragment.updateCartBadge(fragment.cartCount);
					fragment.totalText.setText("总计：¥ " + fragment.priceFormat.format(fragment.totalPrice));
                                        
					NetInterface.getRetailCartList(fragment.responseHandler, 1003,
							FarmApp.currentFarmId);
                                        
					NetInterface.getRetailCommodityList(fragment.responseHandler,
							1000, FarmApp.currentFarmId);
				} else {
					if (!TextUtils.isEmpty(data.getStringExtra("prompt"))) {
						Toast.makeText(fragment.getActivity(),
								data.getStringExtra("prompt"),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
			break;
		case 1003: // shopping car list
			List<EzMessage> templist = new ArrayList<EzMessage>();
			int errcode3 = data != null ? data.getIntExtra("errcode", 0) : 0;
			Log.i("RetailFragment", "WHAT_RETAIL_LIST , errorcode = " + errcode3
					+ " , msg = " + (data != null ? data.getStringExtra("msg") : null));
			if(errcode3<0)
				break;
			if (data != null) {
				// The badge and total come from the reply's sum and price, not from summing the
				// list.
				fragment.cartCount = data.getIntExtra("sum", 0);
				fragment.totalPrice = data.getFloatExtra("price", 0);
				fragment.updateCartBadge(fragment.cartCount);
				fragment.totalText.setText("总计：¥ " + fragment.priceFormat.format(fragment.totalPrice));

				EzValue retailcommodityshopping = IntentTools
						.safeGetEzValueFromIntent(data, "list");
				if (retailcommodityshopping != null) {
					Log.e("RetailFragment",
							"我的retailcommodityshopping:"
									+ retailcommodityshopping
									+ ", retailstartprice = "
									+ fragment.startPrice);
                                        
					EzMessage[] ms = retailcommodityshopping.getMessages();
					if (ms != null) {
						templist.addAll(Arrays.asList(ms));
						fragment.commodities.clear();
						for (int i = 0; i < templist.size(); i++) {
							// Unlike case 1000, null entries are not skipped here; each message is
							// passed to the mapper.
							RetailShoppingCarMapper mapper = new RetailShoppingCarMapper();
							fragment.commodities.add(mapper
									.fromMessage(templist.get(i)));
						}
					}
				} else { // 如果为null，则为购物车为空
					fragment.commodities.clear();
				}
				// Runs whether or not a list came back, so totals follow the cleared or refilled
				// commodities.
				fragment.updateTotals();
			}
			break;
		case 1004: // clean shopping car
			Log.i("RetailFragment", "WHAT_CLEAN_SHOPPINGCAR arg1");
			// Only the ok flag decides success here; errcode is not read.
			if (ok) {
				fragment.commodities.clear();
				fragment.cartCount = 0;
				fragment.updateCartBadge(fragment.cartCount);
				fragment.totalPrice = 0;
				fragment.refreshAdapters();
				fragment.updateTotals();
				// The total text is set directly to 0 instead of formatting totalPrice.
				fragment.totalText.setText("总计：¥ 0");

				NetInterface.getRetailCommodityList(fragment.responseHandler,
						1000, FarmApp.currentFarmId);
			}
			break;
		case 1005: // user identity
			int errcode6 = data != null ? data.getIntExtra("errcode", 0) : 0;
			Log.i("RetailFragment", "WHAT_USER_INDETITY , errorcode = " + errcode6
					+ " , msg = " + (data != null ? data.getStringExtra("msg") : null));
			if(errcode6<0)
				break;
			if (data != null) {
				// A missing type defaults to -1, so it falls to the error toast.
				int type = data.getIntExtra("type", -1);
				Log.i("RetailFragment", "type = " + type);
				if (type == 0) {
					Intent i = new Intent(fragment.getActivity(),
							RetailCustomerDeliveryActivity.class);
					fragment.startActivity(i);
				} else if (type == 1) {
					Intent i = new Intent(fragment.getActivity(), LoginOrRegistActivity.class);
					i.putExtra("activity_id", 101);
					// The result comes back to the fragment's onActivityResult under request code
					// 101, matching activity_id 101.
					fragment.startActivityForResult(i, 101);
				} else {
					Toast.makeText(fragment.getActivity(), "系统出错，请重新登陆",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}

}
