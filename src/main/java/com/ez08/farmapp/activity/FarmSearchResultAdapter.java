/*
 * Binds FarmSearchResultActivity's farms list to list rows, using the same item layout as
 * FarmSearchAdapter. The size and the items come straight from the activity's list on each call.
 * getView builds a row and its FarmSearchResultViewHolder only when no recycled view is given and
 * keeps the holder in the view tag. It then fills the text fields and the price from the
 * LocalFarmEntity at that position and loads its large logo from the cache path through the
 * activity's imageLoader.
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

class FarmSearchResultAdapter extends BaseAdapter{
    FarmSearchResultAdapter(FarmSearchResultActivity activity){
        this.activity = activity;
    }

    final FarmSearchResultActivity activity;
    /**
     * Prints at most two decimals with no trailing zeros, so a start price of 8.50 shows as ￥8.5
     * and 8.0 shows as ￥8.
     */
    DecimalFormat priceFormat = new DecimalFormat("0.##");

    @Override
    public int getCount() {
        return activity.farms.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.farms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FarmSearchResultViewHolder holder = null;
        if(convertView == null){
            holder = new FarmSearchResultViewHolder(activity);
            convertView = View.inflate(activity, R.layout.ly_home_product_item, null);
            holder.logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.description = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.address = (TextView) convertView.findViewById(R.id.tv_farm_address);
            holder.distance = (TextView)convertView.findViewById(R.id.tv_farm_distance);
            holder.price = (TextView)convertView.findViewById(R.id.tv_price);

            convertView.setTag(holder);
        }else{
            // A recycled row must have been built by this method, because its tag is cast to the
            // holder type.
            holder = (FarmSearchResultViewHolder) convertView.getTag();
        }

        holder.distance.setVisibility(View.VISIBLE);
        // The cast throws ClassCastException if the list holds anything other than a
        // LocalFarmEntity.
        LocalFarmEntity farm = (LocalFarmEntity) activity.farms.get(position);
        holder.name.setText(farm.getName());
        holder.distance.setText(farm.getDistance());
        holder.address.setText(farm.getAddress());
        holder.description.setText(farm.getDescription());
        holder.price.setText("￥" + priceFormat.format(farm.getRetailstartprice()));
        // No image request is made for an empty logo, and the logo view is reset to the default
        // farm image.
        if (!farm.getLogo().equals(""))
            activity.imageLoader.displayImage(ImageCacheConfig.cachePath + farm.getLogo() + "_large", holder.logo, activity.displayOptions);
        else
            holder.logo.setImageResource(R.drawable.farm);

        return convertView;
    }
}
