/*
 * Feeds the commodity rows of a retail order to a list view and formats prices with the detail
 * activity's priceFormat. Rows are recycled through a CommodityViewHolder stored as the view's
 * tag, so view lookups happen once per inflated row.
 */
package com.ez08.farmapp.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.RetailOrderCommodityEntity;

import java.util.List;

public class RetailOrderCommodityAdapter extends BaseAdapter {

	final RetailOrderDetailActivity activity;
	
	Context context;
	/**
	 * Each element must be a RetailOrderCommodityEntity because getView casts it, and the list
	 * must be non-null because getCount calls size on it.
	 */
	List items;

	public RetailOrderCommodityAdapter(RetailOrderDetailActivity activity, Context context, List items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CommodityViewHolder holder = null;

		// A null convertView means there is no row to recycle; otherwise the holder kept in its
		// tag is reused.
		if (convertView == null) {

			holder = new CommodityViewHolder(this);

			convertView = LayoutInflater.from(context).inflate(R.layout.retail_delivery_buyingcar_list_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.commodity_name);
			holder.standardView = (TextView) convertView.findViewById(R.id.commodity_standard);
			holder.priceView = (TextView) convertView.findViewById(R.id.commodity_price);
			holder.numView = (TextView) convertView.findViewById(R.id.commodity_num);
			
			convertView.setTag(holder);
		} else {
			holder = (CommodityViewHolder) convertView.getTag();
		}

		// All four fields are rewritten on every call because a recycled row still shows its
		// previous item; a num of 2 shows "x 2", and the price shows "¥ " before the formatted
		// value.
		holder.nameView.setText(((RetailOrderCommodityEntity)items.get(position)).getCommodityName() + "  " +
								((RetailOrderCommodityEntity)items.get(position)).getStandard());
		holder.standardView.setText(((RetailOrderCommodityEntity)items.get(position)).getStandard());
		String priceStr = activity.priceFormat.format(((RetailOrderCommodityEntity)items.get(position)).getPrice());
		holder.priceView.setText("¥ " + priceStr);
		holder.numView.setText("x " + ((RetailOrderCommodityEntity)items.get(position)).getNum());
		
		return convertView;
	}

}
