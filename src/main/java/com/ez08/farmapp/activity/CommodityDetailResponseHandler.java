/*
 * Routes network replies for the commodity detail screen by request code and writes the results
 * into fields of the owning CommodityDetailActivity. A 1000 reply with a non-null intent sends a
 * 1003 request for the customer order, then rebuilds commodityList from the "deliverys" and
 * "additions" arrays. The 1003 reply loads the order and its purchase limits and refreshes price,
 * order list and empty state. A 1001 reply answers an add or remove press: type 1 only shows a
 * prompt, while any other type re-requests 1000 and applies the pending change in lastCountChange
 * to the adapter row. The 1001 path reads orderEntity, so a 1003 reply must have arrived before
 * it.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ez08.farmapp.entity.GoodsEntity;
import com.ez08.farmapp.entity.OrderAdditionEntity;
import com.ez08.farmapp.entity.OrderDeliveryEntity;
import com.ez08.farmapp.mapper.CommodityMapper;
import com.ez08.farmapp.mapper.OrderMapper;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

import java.util.ArrayList;
import java.util.Arrays;

class CommodityDetailResponseHandler extends NetResponseHandler2 {
    /**
     * Every read and every UI update in receive goes through this activity's fields, so the
     * handler keeps no state of its own.
     */
    final CommodityDetailActivity activity;

    CommodityDetailResponseHandler(CommodityDetailActivity CommodityDetailActivity) {
        this.activity = CommodityDetailActivity;
    }

    @Override
    public void receive(int requestCode, boolean success, Intent intent) {
        switch (requestCode)
        {
            case 1000:
                // The dialog is dismissed before the null check, so a reply without an intent
                // still clears it.
                this.activity.loadingDialog.dismiss();
                ArrayList<EzMessage> deliveryList = new ArrayList();
                ArrayList<EzMessage> additionList = new ArrayList();

                if (intent != null) {
                    // The order request goes out before the lists are parsed; its 1003 reply is
                    // handled separately and sets orderEntity.
                    NetInterface.getCustomerOrderById(this.activity.responseHandler, 1003, this.activity.entityId);
                    // The list is cleared only when an intent arrived, so a null reply keeps the
                    // previous entries.
                    this.activity.commodityList.clear();
                    EzValue deliveries = IntentTools.safeGetEzValueFromIntent(intent, "deliverys");
                    EzMessage[] messages;

                    if (deliveries != null) {
                        messages = deliveries.getMessages();
                        if (messages != null) {
                            deliveryList.addAll(Arrays.asList(messages));
                        }

                        // commodityList is cleared above when a new 1000 reply is read, then
                        // appended to here.
                        for (int i = 0; i < deliveryList.size(); i++) {
                            EzMessage message = deliveryList.get(i);

                            CommodityMapper mapper = new CommodityMapper();

                            // commodityEntity is overwritten for each message, so after both loops
                            // it holds the last entity mapped.
                            this.activity.commodityEntity = mapper.fromMessage(message);
                            this.activity.commodityList.add(this.activity.commodityEntity);

                            // When an entry matches commodityId, its inventory, stored as a
                            // string, and its purchased count drive refreshButtons. If the id
                            // appears in both arrays, the additions match runs last and its values
                            // stay.
                            if (this.activity.commodityEntity.getId().equals(this.activity.commodityId)) {
                                this.activity.inventory = this.activity.commodityEntity.getInventory() + "";
                                this.activity.purchasedNum = this.activity.commodityEntity.getPurchasednum();
                                this.activity.refreshButtons();
                            }

                            // goodtype 0 marks delivery entries and 1 marks additions. Index 0 of
                            // each array gets the first flag and a section title, so deliveries
                            // [a, b] and additions [c] give [a(first, 蔬菜), b, c(first, 附加商品)].
                            this.activity.commodityEntity.setGoodtype(0);
                            if (i == 0) {
                                this.activity.commodityEntity.setFirst(true);
                                this.activity.commodityEntity.setTitleName("蔬菜");
                            }
                        }
                    }

                    EzValue additions = IntentTools.safeGetEzValueFromIntent(intent, "additions");

                    if (additions != null) {
                        messages = additions.getMessages();
                        if (messages != null) {
                            additionList.addAll(Arrays.asList(messages));
                        }

                        for (int i = 0; i < additionList.size(); i++) {
                            EzMessage message = additionList.get(i);

                            CommodityMapper mapper = new CommodityMapper();

                            this.activity.commodityEntity = mapper.fromMessage(message);
                            this.activity.commodityList.add(this.activity.commodityEntity);

                            if (this.activity.commodityEntity.getId().equals(this.activity.commodityId)) {
                                this.activity.inventory = this.activity.commodityEntity.getInventory() + "";
                                this.activity.purchasedNum = this.activity.commodityEntity.getPurchasednum();
                                this.activity.refreshButtons();
                            }

                            this.activity.commodityEntity.setGoodtype(1);
                            if (i == 0) {
                                this.activity.commodityEntity.setFirst(true);
                                this.activity.commodityEntity.setTitleName("附加商品");
                            }
                        }
                    }
                }
                return;
            case 1001:
                // A null intent or a missing "type" reads as -1 and takes the else branch.
                int type = intent != null ? intent.getIntExtra("type", -1) : -1;
                // Type 1 only shows the server prompt and leaves the list and counts untouched.
                // The limit prompt is replaced by a message built from limitCount.
                if (type == 1) {
                    if (!TextUtils.isEmpty(intent.getStringExtra("prompt"))) {
                        if (intent.getStringExtra("prompt").equals("超出限购数量")) {
                            Toast.makeText(this.activity.getApplicationContext(), "该商品限购" + this.activity.limitCount + "份", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(this.activity.getApplicationContext(), intent.getStringExtra("prompt"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {

                    Log.i("MainActivity", "type-->" + type);
                    // Type 2 with a non-empty prompt hides the count controls (8 is View.GONE) and
                    // shows emptyHint (0 is View.VISIBLE) with the off-shelf text. The code then
                    // goes on to refresh and apply the change like any other non-1 type.
                    if (type == 2) {
                        if (!TextUtils.isEmpty(intent.getStringExtra("prompt"))) {
                            Log.i("MainActivity", intent.getStringExtra("prompt"));
                            Toast.makeText(this.activity.getApplicationContext(), intent.getStringExtra("prompt"), Toast.LENGTH_SHORT).show();
                            this.activity.countLayout.setVisibility(8);
                            this.activity.emptyHint.setVisibility(0);
                            this.activity.emptyHint.setText("已下架");
                        }
                    }
                    // The delivery list is requested again so inventory and purchased counts
                    // follow the change. This reads orderEntity, which a prior 1003 reply sets.
                    NetInterface.getDeliveryCommodityV1(this.activity.responseHandler, 1000, this.activity.orderEntity.getSchemeid(), this.activity.farmId);
                    // lastCountChange holds the touched position and 0 for an increase, 1 for a decrease
                    if (this.activity.lastCountChange.size() > 0) {
                        // lastCountChange[0] must still be a valid adapter position.
                        GoodsEntity entity = (GoodsEntity) this.activity.orderAdapter.getItems().get((Integer) this.activity.lastCountChange.get(0));

                        if (entity.isOrder()) {
                            OrderDeliveryEntity delivery = (OrderDeliveryEntity) entity;
                            // The count changes only here, once the reply arrives. For example,
                            // num 1 with a decrease gives 0, so the row is removed from the
                            // adapter before setNum(0) is applied to the detached entity.
                            int count = delivery.getNum();

                            if (((Integer) this.activity.lastCountChange.get(1)) == 0) {
                                count += 1;
                            } else {
                                count -= 1;

                                if (count == 0) {
                                    this.activity.orderAdapter.removeItem((int) this.activity.lastCountChange.get(0));

                                    if (this.activity.orderAdapter.getItems().size() != 0) {
                                        // After a removal, index 0 is flagged first so the list's
                                        // head row still draws its section header. The size check
                                        // keeps markFirstItem off an empty list.
                                        this.activity.orderAdapter.markFirstItem();
                                    }
                                }
                            }

                            delivery.setNum(count);
                        } else {
                            OrderAdditionEntity addition = (OrderAdditionEntity) entity;
                            int count = addition.getNum();

                            if (((Integer) this.activity.lastCountChange.get(1)) == 0) {
                                count += 1;
                            } else {
                                count -= 1;

                                if (count == 0) {
                                    this.activity.orderAdapter.removeItem((int) this.activity.lastCountChange.get(0));

                                    if (this.activity.orderAdapter.getItems().size() != 0) {
                                        this.activity.orderAdapter.markFirstItem();
                                    }

                                    // If the removed addition headed its section, the row that
                                    // slid into its position inherits the flag. For example, [d0,
                                    // d1, a0(first), a1] minus index 2 gives [d0, d1, a1]; size 3
                                    // > 2, so a1 becomes first.
                                    if (addition.isFirst() && this.activity.orderAdapter.getItems().size() >
                                            (Integer) this.activity.lastCountChange.get(0)) {
                                        this.activity.orderAdapter.markFirst((int) this.activity.lastCountChange.get(0));
                                    }
                                }
                            }

                            addition.setNum(count);
                        }

                        // The empty state is recomputed from the changed items before the adapter
                        // redraws.
                        this.activity.refreshEmptyState();
                        this.activity.orderAdapter.notifyDataSetChanged();
                    }
                }
                return;

            case 1003:
                if (intent != null) {
                    EzValue ezValue = IntentTools.safeGetEzValueFromIntent(intent, "info");
                    OrderMapper orderMapper = new OrderMapper();

                    if (ezValue != null) {
                        EzMessage ezMessage = ezValue.getMessage();
                        this.activity.orderEntity = orderMapper.fromMessage(ezMessage);
                        // setmealType and deliveryType are both read from the "setmealtype" extra;
                        // each missing int extra defaults to 0.
                        this.activity.setmealType = intent.getIntExtra("setmealtype", 0);
                        this.activity.totalNum = intent.getIntExtra("deliverynum", 0);
                        this.activity.allTotalCount = intent.getIntExtra("purchasenum", 0);
                        this.activity.deliveryType = intent.getIntExtra("setmealtype", 0);
                        this.activity.minWeight = intent.getIntExtra("minweight", 0);
                        this.activity.minNum = intent.getIntExtra("minvegetablesnum", 0);
                        this.activity.minPrice = intent.getDoubleExtra("minorderamount", 0);
                        // The refreshes run only after every limit field above is set, since they
                        // read those fields.
                        this.activity.refreshPrice();
                        this.activity.refreshOrderList();
                        this.activity.refreshEmptyState();
                    }
                }
                return;
        }
    }
}
