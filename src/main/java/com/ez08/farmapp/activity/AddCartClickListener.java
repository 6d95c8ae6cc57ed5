/*
 * Click handler for the add area of a commodity row. It ignores clicks that come within 500 ms of
 * the last cart click recorded on the activity. It shows a toast when the purchase limit is
 * reached or the stock is zero. Otherwise it flies a badge image toward the cart and asks the
 * server to add one unit of this commodity to the current order, with the reply going to the
 * activity's response handler.
 */
package com.ez08.farmapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.CommodityEntity;
import com.ez08.farmapp.net.NetInterface;

class AddCartClickListener implements View.OnClickListener {
    final CommodityAdapter adapter;
    private final CommodityEntity commodity;

    AddCartClickListener(CommodityAdapter commodityAdapter, CommodityEntity commodity) {
        this.adapter = commodityAdapter;
        this.commodity = commodity;
    }

    @Override
    public void onClick(View view) {
        // The debounce is shared with the other cart listeners through activity.timestamp: a click
        // 200 ms after the last accepted one is dropped because 200 < 500.
        if (System.currentTimeMillis() - adapter.activity.timestamp >= 500) {
            adapter.activity.popupShowing = true;
            adapter.activity.timestamp = System.currentTimeMillis();
            // A limit of 0 means no limit, so a commodity with 0 purchased and limit 0 does not
            // get the limit toast.
            if (commodity.getPurchasednum() == commodity.getLimitnum() && commodity.getLimitnum() != 0) {
                Toast.makeText(adapter.activity.getApplicationContext(), "该商品限购" + commodity.getLimitnum() + "份", Toast.LENGTH_SHORT).show();
            } else if (commodity.getInventory() == 0) {
                Toast.makeText(adapter.activity.getApplicationContext(),
                        "商品库存不足", Toast.LENGTH_SHORT).show();
            } else {
                // Animation
                int[] location = new int[2];
                view.getLocationInWindow(location);
                adapter.activity.badgeImage = new ImageView(adapter.activity.context);
                adapter.activity.badgeImage.setImageResource(R.drawable.sign);
                adapter.activity.flyToCart(adapter.activity.badgeImage, location);

                // Clears any [position, action] selection left by the order list listeners before
                // the request goes out.
                adapter.activity.selectedItems.clear();
                NetInterface.addDeliveryCommodity(adapter.activity.responseHandler, 1001, adapter.activity.order.getId(), commodity.getId(), 1, commodity.getGoodtype());
            }
        }
    }
}
