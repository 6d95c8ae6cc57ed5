/*
 * Renders a mixed list of delivery and addition order rows for CommodityDetailActivity, told apart
 * by GoodsEntity.isOrder. A row flagged first draws its section header: the delivery header's
 * total depends on setmealType, and the additions header is a fixed title. Each bind attaches
 * fresh plus and minus listeners for the row's position. CommodityDetailResponseHandler edits rows
 * through getItems, removeItem and the mark methods, then calls notifyDataSetChanged.
 */
package com.ez08.farmapp.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.GoodsEntity;
import com.ez08.farmapp.entity.OrderAdditionEntity;
import com.ez08.farmapp.entity.OrderDeliveryEntity;
import com.ez08.farmapp.entity.OrderEntity;

import java.util.ArrayList;
import java.util.List;

class OrderItemAdapter extends BaseAdapter {
    /**
     * setItems copies into this list, but getItems hands out the live list, so callers that change
     * it change what the adapter shows.
     */
    List<GoodsEntity> items = new ArrayList<GoodsEntity>();
    private OrderEntity order;

    final CommodityDetailActivity activity;

    OrderItemAdapter(CommodityDetailActivity CommodityDetailActivity) {
        this.activity = CommodityDetailActivity;
    }

    public List getItems() {
        return this.items;
    }

    public void removeItem(int position)
    {
        this.items.remove(position);
    }

    public void setOrder(OrderEntity orderEntity)
    {
        this.order = orderEntity;
    }

    public void setItems(List<GoodsEntity> list)
    {
        this.items.clear();
        this.items.addAll(list);
    }

    public int getItemCount()
    {
        return this.items.size();
    }

    public void markFirst(int position)
    {
        ((GoodsEntity)this.items.get(position)).setFirst(true);
    }

    /**
     * The list must be non-empty; the response handler checks its size before calling.
     */
    public void markFirstItem()
    {
        ((GoodsEntity)this.items.get(0)).setFirst(true);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id stops matching its row once an earlier row is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;

        // The view holder pattern: a new row inflates adapter_order and caches its views in the
        // tag, and a recycled row reads them back.
        if (convertView == null) {
            holder = new ItemViewHolder(this.activity);
            convertView = View.inflate(this.activity.context, R.layout.adapter_order, null);

            holder.nameText = ((TextView) convertView.findViewById(R.id.adapter_order_name));
            holder.priceText = ((TextView) convertView.findViewById(R.id.adapter_order_price));
            holder.numText = ((TextView) convertView.findViewById(R.id.adapter_order_num));
            holder.addButton = ((ImageView) convertView.findViewById(R.id.adapter_order_add));
            holder.minusButton = ((ImageView) convertView.findViewById(R.id.adapter_order_minus));
            holder.titleLayout = ((RelativeLayout) convertView.findViewById(R.id.adapter_order_title_layout));
            holder.titleHint = ((TextView) convertView.findViewById(R.id.adapter_order_info_hint));
            holder.titleText = ((TextView) convertView.findViewById(R.id.adapter_order_info));

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // itemList is cleared on every bind and receives one price, so after any getView it holds
        // at most the price of the row just bound.
        this.activity.itemList.clear();
        if ((this.items.size() > position) && (this.items.get(position) != null))
        {
            if (((GoodsEntity)this.items.get(position)).isOrder()) {
                OrderDeliveryEntity orderDeliveryEntity = (OrderDeliveryEntity)this.items.get(position);

                // Name and standard are trimmed and joined with two spaces, then cut to 12
                // characters plus "...". A 10-character name with a 4-character standard makes 16
                // characters, which shows as the first 12 plus "...".
                String orderDeliveryName = orderDeliveryEntity.getName().trim();
                String orderDeliveryStandard = orderDeliveryEntity.getStandard().trim();
                String orderDeliveryTitle = orderDeliveryName + "  " + orderDeliveryStandard;

                if (orderDeliveryTitle.length() > 12) {
                    orderDeliveryTitle = orderDeliveryTitle.substring(0, 12) + "...";
                }

                holder.nameText.setText(orderDeliveryTitle);
                holder.priceText.setText("¥" + this.activity.priceFormat.format(orderDeliveryEntity.getPrice()));
                holder.numText.setText(String.valueOf(orderDeliveryEntity.getNum()));

                if (orderDeliveryEntity.isFirst()) {
                    holder.titleLayout.setVisibility(View.VISIBLE);

                    // Modes 0 and 2 show totalNum portions. Mode 1 shows the order's gweight
                    // divided by 1000 as kg, e.g. 2500 shows 2.5; this mode needs setOrder to have
                    // been called. Other values keep whatever text the recycled view held.
                    switch (this.activity.setmealType) {
                        case 0:
                            holder.titleText.setText("蔬菜（共" + this.activity.totalNum + "份）");
                            break;
                        case 1:
                            holder.titleText.setText("蔬菜（共" + this.order.getGweight() / 1000.0F + " kg） ");
                            break;
                        case 2:
                            holder.titleText.setText("蔬菜（共" + this.activity.totalNum + "份）");
                            break;
                        default:
                            break;
                    }

                    holder.titleText.setTextSize(16.0F);
                    holder.titleHint.setTextSize(16.0F);
                    holder.titleHint.setVisibility(View.GONE);
                } else {
                    holder.titleLayout.setVisibility(View.GONE);
                }

                // Prices of zero or less go into itemList as 0.
                if (orderDeliveryEntity.getPrice() > 0.0F) {
                    this.activity.itemList.add(Float.valueOf(orderDeliveryEntity.getPrice()));
                } else {
                    this.activity.itemList.add(Float.valueOf(0.0F));
                }
            } else {
                OrderAdditionEntity orderAdditionEntity = (OrderAdditionEntity)this.items.get(position);

                String orderAdditionName = orderAdditionEntity.getName().trim();
                String orderAdditionStandard = orderAdditionEntity.getStandard().trim();
                String orderAdditionTitle = orderAdditionName + "  " + orderAdditionStandard;

                if (orderAdditionTitle.length() > 12) {
                    orderAdditionTitle = orderAdditionTitle.substring(0, 12) + "...";
                }

                holder.nameText.setText(orderAdditionTitle);
                holder.priceText.setText("¥" + this.activity.priceFormat.format(orderAdditionEntity.getPrice()));
                // Only the addition branch sets the price visible; the delivery branch leaves its
                // visibility as it is.
                holder.priceText.setVisibility(View.VISIBLE);
                holder.numText.setText(String.valueOf(orderAdditionEntity.getNum()));

                if (orderAdditionEntity.isFirst()) {
                    holder.titleLayout.setVisibility(View.VISIBLE);
                    holder.titleText.setText("附加商品");
                    holder.titleText.setTextSize(16.0F);
                    holder.titleHint.setTextSize(16.0F);
                    holder.titleHint.setVisibility(View.GONE);
                } else {
                    holder.titleLayout.setVisibility(View.GONE);
                }

                if (orderAdditionEntity.getPrice() > 0.0F) {
                    this.activity.itemList.add(Float.valueOf(orderAdditionEntity.getPrice()));
                } else {
                    this.activity.itemList.add(Float.valueOf(0.0F));
                }
            }
        }

        // Listeners are replaced on each bind, so a recycled view always acts on the position it
        // now shows.
        holder.addButton.setOnClickListener(new ItemIncreaseClickListener(this, position));
        holder.minusButton.setOnClickListener(new ItemDecreaseClickListener(this, position));

        return convertView;
    }
}
