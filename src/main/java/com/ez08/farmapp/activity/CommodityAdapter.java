/*
 * List adapter for the order-setting screen that renders one recycled row per CommodityEntity and
 * wires each row's three click targets to listeners sharing this adapter's activity. getView fills
 * the header, image, name, price, limit, stock and purchased-count views from the entity. Several
 * later blocks override visibilities set by earlier ones, so the order of those blocks decides
 * what the row finally shows. setItems replaces the whole list without notifying the view.
 */
package com.ez08.farmapp.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.CommodityEntity;
import com.ez08.farmapp.storage.ImageCacheConfig;

import java.util.ArrayList;
import java.util.List;

class CommodityAdapter extends BaseAdapter {
    final SettingOrderActivity activity;

    /**
     * Copies the elements, so later changes to the passed list do not reach the adapter; a null
     * list throws in addAll.
     */
    public void setItems(List list) {
        this.items.clear();
        this.items.addAll(list);
    }

    private List items = new ArrayList();

    CommodityAdapter(SettingOrderActivity settingOrderActivity) {
        this.activity = settingOrderActivity;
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
        // The position doubles as the id, so ids are not tied to a particular commodity across
        // setItems calls.
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SettingOrderCommodityViewHolder holder;
        // A new row is inflated and its child views are cached in a holder kept as the tag.
        // Recycled rows reuse that tag, so every view a branch below may change has to be set
        // again on each bind.
        if (view == null) {
            holder = new SettingOrderCommodityViewHolder(activity);
            view = view.inflate(activity.context, R.layout.delivery_layout_item, null);
            holder.headerLayout = (LinearLayout) view.findViewById(R.id.delivery_item_bar);
            holder.titleText = (TextView) view.findViewById(R.id.delivery_title);
            holder.picture = (ImageView) view.findViewById(R.id.delivery_order_img);
            holder.nameText = (TextView) view.findViewById(R.id.delivery_order_name);
            holder.standardText = (TextView) view.findViewById(R.id.delivery_order_weight);
            holder.stockText = (TextView) view.findViewById(R.id.delivery_order_left);
            holder.limitText = (TextView) view.findViewById(R.id.delivery_good_left);
            holder.hiddenLimitText = (TextView) view.findViewById(R.id.delivery_good_right);
            holder.priceText = (TextView) view.findViewById(R.id.delivery_order_price);
            holder.limitHintText = (TextView) view.findViewById(R.id.delivery_run_out);
            holder.limitLayout = (LinearLayout) view.findViewById(R.id.delivery_has);
            holder.badgeImage = (ImageView) view.findViewById(R.id.order_del);
            holder.statusImage = (ImageView) view.findViewById(R.id.order_add);
            holder.purchasedText = (TextView) view.findViewById(R.id.order_commodity_num);
            holder.priceLayout = (RelativeLayout) view.findViewById(R.id.addition_left);
            holder.vipLayout = (LinearLayout) view.findViewById(R.id.delivery_left);
            holder.divider = view.findViewById(R.id.divider_line);
            holder.itemLayout = (RelativeLayout) view.findViewById(R.id.rLayout);

            holder.addContainer = (RelativeLayout) view.findViewById(R.id.order_add_layout);
            holder.buyContainer = (RelativeLayout) view.findViewById(R.id.order_del_layout);
            view.setTag(holder);
        } else {
            holder = (SettingOrderCommodityViewHolder) view.getTag();
        }
        CommodityEntity commodity = (CommodityEntity) items.get(i);

        // 商品图片
        if (!commodity.getImageid().equals("")) {
            // The large image variant is loaded from the cache path that InitUpdateThread sets,
            // with a trailing slash, from the update response; an empty image id shows the
            // placeholder drawable instead.
            activity.imageLoader.displayImage(ImageCacheConfig.cachePath + commodity.getImageid() + "_large", holder.picture, activity.displayOptions);
        } else {
            holder.picture.setImageDrawable(activity.getResources().getDrawable(R.drawable.zhaipei));
        }

        // 商品名称
        String name = commodity.getName().trim();
        // Long names are cut to 15 characters: a 20-character name shows its first 15 followed by
        // an ellipsis.
        if (name.length() > 15) {
            name = name.substring(0, 15) + "...";
        }
        holder.nameText.setText(name);

        // 商品规格 Set standard name
        holder.standardText.setText(commodity.getStandard());

        //Set header display
        if (commodity.isFirst()) {
            // Only the first commodity of a section shows the header; the divider appears only
            // when that first commodity has goodtype 1.
            if (commodity.getGoodtype() == 1) {
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.GONE);
            }
            holder.titleText.setText(commodity.getTitleName());
            holder.headerLayout.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
        }


        //Set price display
        if (commodity.getGoodtype() == 0) {
            if (commodity.getPrice() != 0) {
                holder.priceText.setText("¥" + activity.priceFormat.format(commodity.getPrice()));
            } else {
                holder.priceText.setText("¥" + activity.priceFormat.format(commodity.getRetailprice()));
            }
            holder.priceLayout.setVisibility(View.VISIBLE);
            holder.vipLayout.setVisibility(View.VISIBLE);
        } else {
            if (commodity.getPrice() != 0) {
                holder.priceText.setText("¥" + activity.priceFormat.format(commodity.getPrice()));
            } else {
                holder.priceText.setText("¥" + activity.priceFormat.format(commodity.getRetailprice()));
            }
            holder.priceLayout.setVisibility(View.VISIBLE);
            holder.vipLayout.setVisibility(View.GONE);
        }

        //Set limit number or hidden number
        if (commodity.getLimitnum() == 0) {
            // Both branches hide the hidden limit text and the hint; the visible limit text is
            // handled further down.
            holder.hiddenLimitText.setVisibility(View.GONE);
            holder.limitHintText.setVisibility(View.GONE);
        } else {
            holder.hiddenLimitText.setVisibility(View.GONE);
            holder.hiddenLimitText.setText("限购" + commodity.getLimitnum() + "份");
            holder.limitHintText.setVisibility(View.GONE);
        }

        // Four stock/purchased cases. With neither, the buy controls are hidden and the hint is
        // shown. With no stock but some purchased, a grey plus is shown. With stock but none
        // purchased, only the plus is shown. With both positive, everything is shown. A negative
        // count can match none of them and leaves the recycled row's state.
        if (commodity.getInventory() == 0 && commodity.getPurchasednum() == 0) {
            holder.buyContainer.setVisibility(View.INVISIBLE);
            holder.statusImage.setVisibility(View.INVISIBLE);
            holder.purchasedText.setVisibility(View.INVISIBLE);
            holder.limitHintText.setVisibility(View.VISIBLE);
            holder.stockText.setVisibility(View.GONE);
        } else if (commodity.getInventory() == 0 && commodity.getPurchasednum() != 0) {
            holder.buyContainer.setVisibility(View.VISIBLE);
            holder.statusImage.setVisibility(View.VISIBLE);
            holder.statusImage.setImageResource(R.drawable.grey_plus);
            holder.purchasedText.setVisibility(View.VISIBLE);
            holder.limitHintText.setVisibility(View.GONE);
        } else if (commodity.getInventory() != 0 && commodity.getPurchasednum() == 0) {
            holder.buyContainer.setVisibility(View.INVISIBLE);
            holder.statusImage.setVisibility(View.VISIBLE);
            holder.statusImage.setImageResource(R.drawable.plus);
            holder.purchasedText.setVisibility(View.INVISIBLE);
            holder.limitHintText.setVisibility(View.GONE);
            holder.stockText.setVisibility(View.GONE);
        } else if (commodity.getInventory() > 0 && commodity.getPurchasednum() > 0) {
            holder.buyContainer.setVisibility(View.VISIBLE);
            holder.statusImage.setVisibility(View.VISIBLE);
            holder.purchasedText.setVisibility(View.VISIBLE);
            holder.statusImage.setImageResource(R.drawable.plus);
            holder.stockText.setVisibility(View.GONE);
            holder.limitHintText.setVisibility(View.GONE);
        }

        //Only display when limit number is not zero
        if (commodity.getLimitnum() != 0) {
            holder.limitText.setVisibility(View.VISIBLE);
            holder.limitText.setText("限购" + commodity.getLimitnum() + "份");
        } else {
            holder.limitText.setVisibility(View.GONE);
        }


        //Purchase limit reached: show the unavailable icon
        if (commodity.getLimitnum() != 0 && commodity.getPurchasednum() == commodity.getLimitnum()) {
            // Overrides the plus icon chosen above once the limit is reached, for example limit 2
            // with 2 purchased.
            holder.statusImage.setImageResource(R.drawable.grey_plus);
        }

        //Display inventory

        if (commodity.getInventory() < 10) {
            // Stock below 10 shows a remaining count, overriding the GONE set above: 3 left shows
            // 剩余3份. Zero stock shows 剩余0份 only when something has already been purchased.
            if (commodity.getInventory() > 0) {
                holder.stockText.setVisibility(View.VISIBLE);
                holder.stockText.setText("剩余" + commodity.getInventory() + "份");
            } else if (commodity.getPurchasednum() != 0) {
                holder.stockText.setVisibility(View.VISIBLE);
                holder.stockText.setText("剩余" + commodity.getInventory() + "份");
            }
        }


        // This block has the final say on the purchased count and the buy area and overrides the
        // four-case block: any non-zero count shows both, with the number.
        int num = commodity.getPurchasednum();
        if (num == 0) {
            holder.purchasedText.setVisibility(View.INVISIBLE);
            holder.buyContainer.setVisibility(View.INVISIBLE);
        } else {
            holder.purchasedText.setVisibility(View.VISIBLE);
            holder.buyContainer.setVisibility(View.VISIBLE);
            holder.purchasedText.setText(num + "");
        }

        //item layout click---- go to detail page
        holder.itemLayout.setOnClickListener(new CommodityDetailClickListener(this, commodity));

        //purchased layout--- take one back
        holder.buyContainer.setOnClickListener(new IncreaseCartClickListener(this, commodity, holder));

        //add + layout -- add one to the order
        holder.addContainer.setOnClickListener(new AddCartClickListener(this, commodity));

        return view;
    }

}
