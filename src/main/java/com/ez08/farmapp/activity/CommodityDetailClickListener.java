/*
 * Opens the commodity detail screen for the clicked row. It passes the entity's fields together
 * with order-wide values read from the activity: farm id, summary text, badge count, the order and
 * its id, and the confirm button's label. Inventory and goodtype travel as strings, the price key
 * carries the retail price and vipPrice the member price, so the receiving screen must read each
 * with the matching type. Passing the order object as an extra requires OrderEntity to be
 * Serializable or Parcelable.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;

import com.ez08.farmapp.entity.CommodityEntity;

class CommodityDetailClickListener implements View.OnClickListener {
    final CommodityAdapter adapter;
    private final CommodityEntity commodity;

    CommodityDetailClickListener(CommodityAdapter commodityAdapter, CommodityEntity commodity) {
        this.adapter = commodityAdapter;
        this.commodity = commodity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity.context, CommodityDetailActivity.class);
        intent.putExtra("imageid", commodity.getImageid());
        intent.putExtra("name", commodity.getName());
        intent.putExtra("standard", commodity.getStandard());
        intent.putExtra("inventory", String.valueOf(commodity.getInventory()));
        intent.putExtra("price", commodity.getRetailprice());
        intent.putExtra("limitnum", commodity.getLimitnum());
        intent.putExtra("id", commodity.getId());
        intent.putExtra("url", commodity.getUrl());
        intent.putExtra("jianjie", commodity.getDescription());
        intent.putExtra("goodType", String.valueOf(commodity.getGoodtype()));
        intent.putExtra("farmid", adapter.activity.farmId);
        intent.putExtra("allPrice", adapter.activity.summaryText);
        intent.putExtra("allTotal", adapter.activity.badgeCount);
        intent.putExtra("vipPrice", commodity.getPrice());
        intent.putExtra("purchasednum", commodity.getPurchasednum());
        intent.putExtra("entityId", adapter.activity.order.getId());
        intent.putExtra("OrderEntity", adapter.activity.order);
        intent.putExtra("tag", adapter.activity.confirmButton.getText().toString() + "");
        adapter.activity.startActivity(intent);
    }
}
