/*
 * Adapter for the order summary list, which mixes delivery items and addition items in one list of
 * GoodsEntity objects. getView uses each item's isOrder flag to cast it to OrderDeliveryEntity or
 * OrderAdditionEntity. It renders name with standard, quantity and price, and shows a section
 * header on the first item of each kind. The vegetable header depends on the activity's setmeal
 * type and on the order given through setOrder. Each row's plus and minus buttons get listeners
 * that hold this adapter and the row position and read the item back from items when clicked.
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

class OrderGoodsAdapter extends BaseAdapter {
    final SettingOrderActivity activity;
    /**
     * Public and returned as-is by getItems, so the click listeners and other callers work on the
     * same live list.
     */
    public List items = new ArrayList();
    private OrderEntity order;

    public List getItems() {
        return items;
    }

    /**
     * Must be set before any first delivery item is bound, because that header reads the order
     * weight.
     */
    public void setOrder(OrderEntity orderEntity) {
        this.order = orderEntity;
    }

    public void setItems(List list) {
        this.items.clear();
        this.items.addAll(list);
    }

    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    OrderGoodsAdapter(SettingOrderActivity settingOrderActivity) {
        this.activity = settingOrderActivity;

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        OrderGoodsViewHolder holder;
        if (view == null) {
            holder = new OrderGoodsViewHolder(activity);
            view = View.inflate(activity.context, R.layout.delivery_mine_item, null);
            holder.nameText = (TextView) view.findViewById(R.id.total_names);
            holder.priceText = (TextView) view.findViewById(R.id.total_prices);
            holder.numText = (TextView) view.findViewById(R.id.delivery_num);
            holder.addButton = (ImageView) view.findViewById(R.id.total_add);
            holder.reduceButton = (ImageView) view.findViewById(R.id.total_del);
            holder.headerLayout = (RelativeLayout) view.findViewById(R.id.delivery_mine_group);
            holder.weightText = (TextView) view.findViewById(R.id.delivery_mine_group_des);
            holder.categoryText = (TextView) view.findViewById(R.id.delivery_mine_group_name);
            view.setTag(holder);
        } else {
            holder = (OrderGoodsViewHolder) view.getTag();
        }
        // Guards against a position past the end or a null slot. Such a row keeps its recycled
        // text but still gets fresh listeners below.
        if (items.size() > i && items.get(i) != null) {
            if (((GoodsEntity) items.get(i)).isOrder()) {
                OrderDeliveryEntity orderDelivery = (OrderDeliveryEntity) items.get(i);
                String name = orderDelivery.getName().trim();
                String standard = orderDelivery.getStandard().trim();
                name = name + "  " + standard;
                // Name and standard are joined with two spaces and cut at 12 characters: a
                // 16-character result shows its first 12 plus an ellipsis.
                if (name.length() > 12) {
                    name = name.substring(0, 12) + "...";
                }
                holder.nameText.setText(name);
                int num = orderDelivery.getNum();
                // A delivery quantity of 0 is shown as 1; addition quantities are shown as stored.
                if (num == 0) {
                    num = 1;
                }
                holder.numText.setText(String.valueOf(num));
                holder.priceText.setText("¥" + activity.priceFormat.format(orderDelivery.getPrice()));

                if (orderDelivery.isFirst()) {
                    holder.headerLayout.setVisibility(View.VISIBLE);
                    // Types 0 and 2 show the selected vegetable count. Type 1 shows gweight
                    // divided by 1000, so 2500 shows 2.5 kg. Any other type leaves the previous
                    // text in place.
                    switch (activity.setmealType) {
                        case 0:

                            holder.categoryText.setText("蔬菜（共" + activity.selectedVegCount + "份）");
                            break;
                        case 1:
                            holder.categoryText.setText("蔬菜（共" + order.getGweight() / 1000.0F + " kg） ");
                            break;
                        case 2:
                            holder.categoryText.setText("蔬菜（共" + activity.selectedVegCount + "份）");
                            break;
                    }
                    holder.categoryText.setTextSize(16);
                    holder.weightText.setText("总重量:" + order.getGweight() / 1000.0F + " kg");
                    holder.weightText.setTextSize(16);
                    // The weight text is filled but then hidden with GONE, whereas the addition
                    // header uses INVISIBLE, so only the addition header keeps its space.
                    holder.weightText.setVisibility(View.GONE);
                } else {
                    holder.headerLayout.setVisibility(View.GONE);
                }
            } else {
                OrderAdditionEntity orderAddition = (OrderAdditionEntity) items.get(i);
                String name = orderAddition.getName().trim();
                String standard = orderAddition.getStandard().trim();
                name = name + "  " + standard;
                if (name.length() > 12) {
                    name = name.substring(0, 12) + "...";
                }
                holder.nameText.setText(name);
                holder.priceText.setText("¥" + activity.priceFormat.format(orderAddition.getPrice()));
                holder.numText.setText(String.valueOf(orderAddition.getNum()));
                if (orderAddition.isFirst()) {
                    holder.headerLayout.setVisibility(View.VISIBLE);
                    holder.categoryText.setText("附加商品");
                    holder.categoryText.setTextSize(16);
                    holder.weightText.setVisibility(View.INVISIBLE);
                } else {
                    holder.headerLayout.setVisibility(View.GONE);
                }
            }
        }
        // Listeners are recreated on every bind so the captured position matches the row after
        // recycling.
        holder.addButton.setOnClickListener(new OrderItemAddClickListener(this, i));
        holder.reduceButton.setOnClickListener(new OrderItemReduceClickListener(this, i));

        return view;
    }
}
