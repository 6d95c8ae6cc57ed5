/*
 * Feeds HomeFragment's nearbyFarms list to a list view; count and item come straight from that
 * list, and the item id is just the position. getView inflates a row only when no recycled view is
 * given, stores its views in a FarmViewHolder tag and reads them back on reuse. It then fills
 * name, distance, address, description, price and logo.
 */
package com.ez08.farmapp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ez08.farmapp.R;
import com.ez08.farmapp.storage.ImageCacheConfig;
import com.ez08.farmapp.entity.LocalFarmEntity;

import java.text.DecimalFormat;

class HomeFarmAdapter extends BaseAdapter {
	final HomeFragment fragment;
	
	HomeFarmAdapter(HomeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Prints at most two decimals and drops trailing zeros, so 12.50 shows as 12.5 and 12.0 as 12
	 * after the currency sign.
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.##");
	@Override
	public int getCount() {
		return fragment.nearbyFarms.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.nearbyFarms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FarmViewHolder holder;
		
		if (convertView == null) {
			holder = new FarmViewHolder(fragment);
			convertView = View.inflate(fragment.getActivity(), R.layout.farm_list_item2, null);
			holder.logo = (ImageView)convertView.findViewById(R.id.farm_icon);
			holder.name = (TextView)convertView.findViewById(R.id.farm_name);
			holder.description = (TextView)convertView.findViewById(R.id.farm_description);
			holder.address = (TextView)convertView.findViewById(R.id.farm_address);
			holder.distance = (TextView)convertView.findViewById(R.id.farm_distance);
			holder.price = (TextView)convertView.findViewById(R.id.farm_start_price);
			convertView.setTag(holder);
		}
		else
			holder = (FarmViewHolder)convertView.getTag();
		
		// Set on every bind, so a recycled row shows the distance whatever visibility it carried
		// before.
		holder.distance.setVisibility(View.VISIBLE);
		
		LocalFarmEntity farm = fragment.nearbyFarms.get(position);
		holder.name.setText(farm.getName());
		holder.distance.setText(farm.getDistance());
		holder.address.setText(farm.getAddress());
		holder.description.setText(farm.getDescription());
		holder.price.setText("\uffe5" + priceFormat.format(farm.getRetailstartprice()));
		
		// An empty logo id uses the bundled drawable; otherwise the tiny variant is loaded from
		// cachePath plus the id plus "_tiny".
		if (!farm.getLogo().equals(""))
			fragment.imageLoader.displayImage(ImageCacheConfig.cachePath + farm.getLogo() + "_tiny", holder.logo, fragment.displayOptions);
		else 
			holder.logo.setImageResource(R.drawable.temp_org);

		return convertView;
	}

}
