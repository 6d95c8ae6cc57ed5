/*
 * Each reply first closes the screen's wait dialog, then is dropped when data is null or errcode
 * is negative, then is dispatched on its request code. A 1001 with type 0 asks for the cart again
 * as 1003, so adding or removing a unit ends in a full cart reload. 1003 and 1004 rewrite the
 * activity's cart fields and call refreshUi. 1005 routes the user to checkout or to login.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.entity.RetailShoppingCarEntity;
import com.ez08.farmapp.mapper.RetailShoppingCarMapper;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

/**
 * Replies for the retail commodity screen: 1003 cart, 1001 one unit added or removed, 1004 cart
 * cleared, 1005 user check before checkout.
 */
class CommodityResponseHandler extends NetResponseHandler2 {

    final RetailCommodityDetailActivity activity;

    CommodityResponseHandler(RetailCommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void receive(int what, boolean success, Intent data) {
        // Dismissed before any check, so it also closes on errors and on unknown codes.
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
        // A missing errcode reads as 0 and is accepted; on a negative one no state changes and no
        // message is shown.
        if (data == null || data.getIntExtra("errcode", 0) < 0) {
            return;
        }
        switch (what) {
        case 1003:
            // The cart decides the badge, the total and how many of this commodity are in it.
            activity.cartCount = data.getIntExtra("sum", 0);
            activity.selectedTotal = data.getFloatExtra("price", 0);
            // Reset before the loop so a missing or empty list leaves an empty cart with
            // purchasedNum 0.
            activity.cartItems.clear();
            activity.purchasedNum = 0;
            EzValue value = IntentTools.safeGetEzValueFromIntent(data, "list");
            if (value != null && value.getMessages() != null) {
                EzMessage[] messages = value.getMessages();
                for (int i = 0; i < messages.length; i++) {
                    RetailShoppingCarEntity item = new RetailShoppingCarMapper().fromMessage(messages[i]);
                    activity.cartItems.add(item);
                    // A null commodityId leaves purchasedNum at 0; if the commodity appears in
                    // more than one cart item, the last one wins.
                    if (activity.commodityId != null && activity.commodityId.equals(item.getRetailcommodityid())) {
                        activity.purchasedNum = item.getNum();
                    }
                }
            }
            activity.refreshUi();
            break;
        case 1001:
            // A missing type reads as -1, so only the server's prompt, if there is one, is shown.
            if (data.getIntExtra("type", -1) == 0) {
                NetInterface.getRetailCartList(activity.responseHandler, 1003, FarmApp.currentFarmId);
            } else if (!TextUtils.isEmpty(data.getStringExtra("prompt"))) {
                Toast.makeText(activity, data.getStringExtra("prompt"), Toast.LENGTH_SHORT).show();
            }
            break;
        case 1004:
            // A failed clear leaves the cart fields and the screen unchanged.
            if (success) {
                activity.cartItems.clear();
                activity.cartCount = 0;
                activity.selectedTotal = 0;
                activity.purchasedNum = 0;
                activity.refreshUi();
            }
            break;
        case 1005:
            // Type 0 may check out, type 1 has to log in first.
            int type = data.getIntExtra("type", -1);
            if (type == 0) {
                activity.startActivity(new Intent(activity, RetailCustomerDeliveryActivity.class));
            } else if (type == 1) {
                Intent login = new Intent(activity, LoginOrRegistActivity.class);
                // The same 101 goes out as the activity_id extra and as the request code.
                login.putExtra("activity_id", 101);
                activity.startActivityForResult(login, 101);
            } else {
                Toast.makeText(activity, "系统出错，请重新登陆", Toast.LENGTH_SHORT).show();
            }
            break;
        }
    }
}
