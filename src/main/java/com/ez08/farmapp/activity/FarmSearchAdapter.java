/*
 * Feeds FarmSearchActivity's searchResults list into a ListView, one recycled row per farm. The
 * count and the items are read from the activity's list on every call, so the activity has to call
 * notifyDataSetChanged after changing the list. getView inflates a row only when no recycled view
 * is given and keeps its child views in a FarmSearchViewHolder stored as the view tag. On every
 * call it then rebinds the name, distance, address, description, price and logo from the farm at
 * that position.
 */
package com.ez08.farmapp.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.LocalFarmEntity;
import com.ez08.farmapp.storage.ImageCacheConfig;

import java.text.DecimalFormat;

/**
 * List adapter over the activity's searchResults. Each row shows one LocalFarmEntity in the home
 * product item layout.
 */
class FarmSearchAdapter extends BaseAdapter {
        FarmSearchAdapter(FarmSearchActivity activity){
            this.activity = activity;
        }

        final FarmSearchActivity activity;
        /**
         * Drops trailing zeros and keeps at most two decimals: 12.5 prints 12.5, 12.0 prints 12,
         * and 3.456 prints 3.46.
         */
        DecimalFormat priceFormat = new DecimalFormat("0.##");

        @Override
        public int getCount() {
            return activity.searchResults.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.searchResults.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they do not stay attached to a farm when the list
            // changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FarmSearchViewHolder holder = null;
            if(convertView == null){
                holder = new FarmSearchViewHolder(activity);
                convertView = View.inflate(activity, R.layout.ly_home_product_item, null);

                holder.logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.description = (TextView) convertView.findViewById(R.id.tv_desc);
                holder.address = (TextView) convertView.findViewById(R.id.tv_farm_address);
                holder.distance = (TextView)convertView.findViewById(R.id.tv_farm_distance);
                holder.price = (TextView)convertView.findViewById(R.id.tv_price);

                convertView.setTag(holder);
            }else{
                holder = (FarmSearchViewHolder) convertView.getTag();
            }

            // Rows are recycled, so visibility is set on every bind instead of relying on whatever
            // state a reused row carried.
            holder.distance.setVisibility(View.VISIBLE);

            // Every element of searchResults must be a LocalFarmEntity, or this cast throws.
            LocalFarmEntity farm = (LocalFarmEntity) activity.searchResults.get(position);
            holder.name.setText(farm.getName());
            holder.distance.setText(farm.getDistance());
            holder.address.setText(farm.getAddress());
            holder.description.setText(farm.getDescription());
            holder.price.setText("￥" + priceFormat.format(farm.getRetailstartprice()));
            // With an empty logo no image request is made, and the logo view is reset to the
            // default farm image.
            if (!farm.getLogo().equals(""))
                activity.imageLoader.displayImage(ImageCacheConfig.cachePath + farm.getLogo() + "_large", holder.logo, activity.displayOptions);
            else
                holder.logo.setImageResource(R.drawable.farm);

            return convertView;
        }
    }
