/*
 * Handles a click on a row's purchased area by taking one unit of the commodity back out of the
 * current order, under the same 500 ms debounce as the add listener. It disables the confirm
 * button and updates the row's remaining-stock text locally as if the unit had returned. It then
 * runs the fly-to-cart animation and sends a delete request for one unit, whose reply goes to the
 * activity's response handler.
 */
package com.ez08.farmapp.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.CommodityEntity;
import com.ez08.farmapp.net.NetInterface;

class IncreaseCartClickListener implements View.OnClickListener {
    final CommodityAdapter adapter;
    private final CommodityEntity commodity;
    private final SettingOrderCommodityViewHolder viewHolder;

    IncreaseCartClickListener(CommodityAdapter commodityAdapter, CommodityEntity commodity, SettingOrderCommodityViewHolder viewHolder) {
        this.adapter = commodityAdapter;
        this.commodity = commodity;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        if (System.currentTimeMillis() - adapter.activity.timestamp >= 500) {
            adapter.activity.confirmButton.setClickable(false);
            adapter.activity.popupShowing = true;
            adapter.activity.timestamp = System.currentTimeMillis();
            // Predicts the stock after the return without changing the entity: 4 left shows 剩余5份,
            // while 9 left becomes 10 and hides the text.
            int i = commodity.getInventory() + 1;
            if (i < 10) {
                viewHolder.stockText.setText("剩余" + i + "份");
            } else {
                viewHolder.stockText.setVisibility(View.GONE);
            }
            Log.e("SettingOrderActivity", "我的i:" + i);

            // Animation
            int[] location = new int[2];
            view.getLocationInWindow(location);
            adapter.activity.badgeImage = new ImageView(adapter.activity.context);
            adapter.activity.badgeImage.setImageResource(R.drawable.sign);
            adapter.activity.flyToCart(adapter.activity.badgeImage, location);

            adapter.activity.selectedItems.clear();
            System.out.println("goods.getPurchasednum() = " + commodity.getPurchasednum());
            NetInterface.deleteDeliveryCommodity(adapter.activity.responseHandler, 1001, adapter.activity.order.getId(), commodity.getId(), 1, commodity.getGoodtype());


        }
    }
}
