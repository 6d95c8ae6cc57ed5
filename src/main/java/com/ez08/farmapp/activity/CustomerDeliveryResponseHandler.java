/*
 * Handles network replies for the customer delivery screen. A 1002 reply appends farms to
 * itemList, picks the entry whose id equals farmId, stores its price as setmealPrice and requests
 * the delivery list (1000). The 1000 reply sets FarmApp.accountType, shows the order whose id
 * equals FarmApp.openedOrderId, then dismisses the progress dialog and reveals the scroll view. A
 * 1001 reply to an order commit either returns to MainActivity and sends refresh broadcasts, or
 * toasts the server message.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.entity.LocalFarmEntity;
import com.ez08.farmapp.entity.OrderEntity;
import com.ez08.farmapp.mapper.LocalFarmMapper;
import com.ez08.farmapp.mapper.OrderMapper;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class CustomerDeliveryResponseHandler extends NetResponseHandler2 {
    final CustomerDeliveryActivity activity;

    CustomerDeliveryResponseHandler(CustomerDeliveryActivity CustomerDeliveryActivity) {
        this.activity = CustomerDeliveryActivity;
    }

    @Override
    public void receive(int requestCode, boolean b, Intent intent) {
        // A fresh list is built on every call and filled by whichever case runs.
        List<EzMessage> list = new ArrayList<EzMessage>();

        switch (requestCode)
        {
            case 1002:
                LocalFarmMapper farmMapper;
                if (intent != null) {
                    EzValue farmArray = IntentTools.safeGetEzValueFromIntent(intent, "list");
                    if (farmArray != null) {
                        EzMessage[] messages = farmArray.getMessages();

                        if (messages != null) {
                            list.addAll(Arrays.asList(messages));
                        }

                        for (int i = 0; i < list.size(); i++) {
                            EzMessage ezMessage = list.get(i);
                            farmMapper = new LocalFarmMapper();
                            // farm is overwritten on each pass, and itemList is appended to
                            // without clearing, so repeated 1002 replies add to what is already
                            // there.
                            this.activity.farm = farmMapper.fromMessage(ezMessage);
                            this.activity.itemList.add(this.activity.farm);
                        }

                        // The scan covers all of itemList, including earlier entries. Each entry
                        // matching farmId sends its own 1000 request, so two matching entries send
                        // two.
                        for (int i = 0; i < this.activity.itemList.size(); i++) {
                            if (((LocalFarmEntity) this.activity.itemList.get(i)).getId().equals(this.activity.farmId)) {
                                this.activity.localFarm = (LocalFarmEntity) this.activity.itemList.get(i);
                                this.activity.setmealPrice = this.activity.localFarm.getMoney();
                                if (this.activity.checkNetwork()) {
                                    NetInterface.getCustomerDeliveryList(this.activity.responseHandler, 1000, this.activity.farmId);
                                }
                            }
                        }
                    }
                }

                return;
            case 1000:
                if (intent != null) {
                    // accountType is set before the list check, so a reply without a list still
                    // updates it. It defaults to 0.
                    FarmApp.accountType = intent.getIntExtra("accounttype", 0);
                    EzValue orders = IntentTools.safeGetEzValueFromIntent(intent, "list");

                    // Returning here still dismisses the progress dialog and shows scrollView.
                    if (orders == null) {
                        this.activity.containerLayout.setVisibility(View.GONE);
                        this.activity.progressDialog.dismiss();
                        this.activity.scrollView.setVisibility(View.VISIBLE);
                        return;
                    }

                    EzMessage[] messages = orders.getMessages();
                    if (messages != null) {
                        list.addAll(Arrays.asList(messages));

                        for (int i = 0; i < list.size(); i++) {
                            // Each list entry wraps its order under the "order" key; entries whose
                            // inner message is null are skipped.
                            EzValue order = list.get(i).getKVData("order");
                            EzMessage message = order.getMessage();

                            if (message != null) {
                                OrderMapper orderMapper = new OrderMapper();

                                OrderEntity orderEntity = orderMapper.fromMessage(message);

                                // Only the order whose id matches FarmApp.openedOrderId is shown.
                                // TextUtils.equals treats two nulls as equal.
                                if (TextUtils.equals(FarmApp.openedOrderId, orderEntity.getId())) {
                                    // If several entries match, each one calls both show methods,
                                    // and the last match stays in order.
                                    this.activity.order = orderEntity;
                                    this.activity.showOrderInfo();
                                    this.activity.showOrderItems(this.activity.order);
                                }
                            }
                        }
                    }
                }

                // This runs on the normal path and also when intent is null, so the screen never
                // stays behind the progress dialog.
                this.activity.progressDialog.dismiss();
                this.activity.scrollView.setVisibility(View.VISIBLE);
                return;
            case 1001:
                if (b) {
                    // On success the activity starts MainActivity and calls finish(). The
                    // broadcasts after it are still sent, because finish() only schedules the
                    // activity's end.
                    Intent mainIntent = new Intent(this.activity, MainActivity.class);
                    this.activity.startActivity(mainIntent);
                    this.activity.finish();

                    Intent finishOrderIntent = new Intent("finish_order");
                    this.activity.context.sendBroadcast(finishOrderIntent);

                    Intent invalidIntent = new Intent("farm_invalidate");
                    this.activity.sendBroadcast(invalidIntent);

                    Toast.makeText(this.activity.getApplicationContext(), "订单提交成功", Toast.LENGTH_SHORT).show();
                    Intent refreshListIntent = new Intent("refresh_order_list");
                    this.activity.sendBroadcast(refreshListIntent);
                } else {
                    if (intent != null) {
                        // A failure with a null intent shows nothing.
                        String msg = intent.getStringExtra("msg");
                        Toast.makeText(this.activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
            break;
        }
    }
}
