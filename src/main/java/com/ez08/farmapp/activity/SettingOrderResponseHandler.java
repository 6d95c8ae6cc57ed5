/*
 * Handles the network replies that keep SettingOrderActivity's order screen current, switching on
 * the reply code. Reply 1000 rebuilds dishes from the delivery and addition lists and also
 * requests the order by id as reply 1003. Reply 1001 reports a quantity change and reloads the
 * list as reply 1000. Reply 1003 replaces the order and its purchase limits and refreshes the
 * summary. All results go into the activity's shared fields, which its refresh methods then read.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ez08.farmapp.mapper.CommodityMapper;
import com.ez08.farmapp.mapper.OrderMapper;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class SettingOrderResponseHandler extends NetResponseHandler2 {

    final SettingOrderActivity activity;

    SettingOrderResponseHandler(SettingOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void receive(int what, boolean succeed, Intent intent) {

        switch (what) {
            case 1000: {
                activity.loadingDialog.dismiss();
                EzMessage[] messages = null;
                List<EzMessage> msgList = new ArrayList<EzMessage>();
                List<EzMessage> list = new ArrayList<EzMessage>();
                if (intent != null) {
                    // Each list reply that has an intent triggers an order reload, so order and
                    // its counts are fetched again after every list rebuild.
                    NetInterface.getCustomerOrderById(activity.responseHandler, 1003, activity.order.getId());

                    EzValue val = IntentTools.safeGetEzValueFromIntent(intent, "deliverys");
                    Log.e("SettingOrderActivity", "我的deliverys:" + val);
                    // dishes is cleared for every list reply, so the groups below replace the
                    // existing entries.
                    activity.dishes.clear();
                    if (val != null) {

                        messages = val.getMessages();
                        if (messages != null)
                            msgList.addAll(Arrays.asList(messages));


                        // Delivery items get goodtype 0, and only the first is flagged with
                        // setFirst and titled 蔬菜; e.g. three deliveries fill indices 0 to 2, with
                        // index 0 flagged.
                        for (int i = 0; i < msgList.size(); i++) {
                            EzMessage m = msgList.get(i);
                            CommodityMapper mapper = new CommodityMapper();
                            activity.commodity = mapper.fromMessage(m);
                            activity.dishes.add(activity.commodity);

                            activity.commodity.setGoodtype(0);

                            if (i == 0) {
                                activity.commodity.setFirst(true);
                                activity.commodity.setTitleName("蔬菜");
                            }

                        }
                    }
                    EzValue valueAddition = IntentTools.safeGetEzValueFromIntent(intent, "additions");
                    Log.e("SettingOrderActivity", "我的valueAddition:" + valueAddition);
                    if (valueAddition != null) {
                        messages = valueAddition.getMessages();

                        if (messages != null)
                            list.addAll(Arrays.asList(messages));
                        // Additions follow the deliveries with goodtype 1, and the first is titled
                        // 附加商品. With three deliveries, the first addition lands at index 3, which
                        // is where the second tab scrolls to.
                        for (int i = 0; i < list.size(); i++) {
                            EzMessage m = list.get(i);
                            CommodityMapper mapper = new CommodityMapper();
                            activity.commodity = mapper.fromMessage(m);
                            activity.commodity.setGoodtype(1);
                            activity.dishes.add(activity.commodity);

                            if (i == 0) {
                                activity.commodity.setFirst(true);
                                activity.commodity.setTitleName("附加商品");
                            }
                        }
                    }

                    // refreshDishes runs even when both values are missing, after dishes has
                    // already been cleared.
                    activity.refreshDishes();
                }
            }
            break;
            case 1001: {
                activity.loadingDialog.dismiss();
                // A null intent yields type -1, so type can be 1 or 2 only when intent is
                // non-null, which keeps the getStringExtra calls below from reading a null intent.
                int type = intent != null ? intent.getIntExtra("type", -1) : -1;

                // Type 1 shows the prompt if it is non-empty and breaks out before the reload, so
                // the list stays as it was.
                if (type == 1) {
                    Log.i("SettingOrderActivity", "WHAT_CHANGE_COMMODITYNUM : failed");
                    if (!TextUtils.isEmpty(intent.getStringExtra("prompt")))
                        Toast.makeText(activity.getApplicationContext(), intent.getStringExtra("prompt"), 1).show();
                    break;
                } else {
                    Log.i("MainActivity", "type--" + type);
                    if (type == 2) {
                        Log.i("MainActivity", String.valueOf(intent.getStringExtra("prompt")));
                        if (!TextUtils.isEmpty(intent.getStringExtra("prompt")))
                            Toast.makeText(activity.getApplicationContext(), intent.getStringExtra("prompt"), 1).show();
                    }

                    Log.i("SettingOrderActivity", "WHAT_CHANGE_COMMODITYNUM : success");
                }

                // Every other type, including -1, reloads the commodity list for the order's
                // scheme and farm as reply 1000.
                NetInterface.getDeliveryCommodityV1(activity.responseHandler, 1000, activity.order
                        .getSchemeid(), activity.farmId);

            }
            break;
            case 1003: {
                if (intent != null) {
                    String error = intent.getStringExtra("msg");
                    Log.i("SettingOrderActivity", "WHAT_BUY_CAR , errorcode = " + intent.getIntExtra("errcode", 0) + " , msg = " + error);
                    EzValue val = IntentTools.safeGetEzValueFromIntent(intent,
                            "info");
                    // Fields are updated only when info is present; a reply without it leaves
                    // order and the limits unchanged and skips refreshSummary.
                    OrderMapper mapper = new OrderMapper();
                    if (val != null) {
                        Log.e("SettingOrderActivity", "我的commodityBuCar:" + val);
                        EzMessage msg = val.getMessage();
                        activity.order = mapper.fromMessage(msg);
                        // setmealType and limitType both come from the setmealtype extra; each
                        // numeric extra falls back to 0 when absent.
                        activity.setmealType = intent.getIntExtra("setmealtype", 0);
                        activity.selectedCount = intent.getIntExtra("purchasenum", 0);
                        activity.selectedVegCount = intent.getIntExtra("deliverynum", 0);
                        activity.limitType = intent.getIntExtra("setmealtype", 0);
                        activity.minWeight = intent.getIntExtra("minweight", 0);
                        activity.minCount = intent.getIntExtra("minvegetablesnum", 0);
                        activity.minPrice = intent.getDoubleExtra("minorderamount", 0.00);
                        activity.refreshSummary();
                    }
                }
            }
            break;
        }
    }
}
