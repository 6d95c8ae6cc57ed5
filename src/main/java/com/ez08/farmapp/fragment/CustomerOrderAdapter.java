/*
 * Renders the customer order list from the owning fragment's shared orders list, which
 * CustomerOrderResponseHandler fills. Each row shows an order's picture, farm name, price,
 * delivery date with weekday and a colored status label. Rows are recycled through a
 * CustomerOrderViewHolder stored as the view tag. Each row gets a click listener that opens that
 * order's detail screen, and the action button stays hidden for every handled type.
 */
package com.ez08.farmapp.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ez08.farmapp.R;
import com.ez08.farmapp.storage.ImageCacheConfig;
import com.ez08.farmapp.entity.OrderEntity;

import java.util.Calendar;

class CustomerOrderAdapter extends BaseAdapter {

	final CustomerOrderFragment fragment;

	CustomerOrderAdapter(CustomerOrderFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * Count and items are read live from fragment.orders, so every change to that list needs
	 * notifyDataSetChanged before the list redraws.
	 */
	@Override
	public int getCount() {
		return fragment.orders.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CustomerOrderViewHolder holder = null;
		// New rows inflate the same layout the retail list uses and cache their child views in a
		// holder; recycled rows take the holder back from the tag.
		if (convertView == null) {
			holder = new CustomerOrderViewHolder(fragment);
			convertView = View.inflate(fragment.getActivity(), R.layout.retail_order_item, null);
			holder.actionButton = (Button) convertView.findViewById(R.id.item_retail_action_button);
			holder.image = (ImageView) convertView.findViewById(R.id.item_image);
			holder.farmNameText = (TextView) convertView.findViewById(R.id.item_farm_name);
			holder.priceText = (TextView) convertView.findViewById(R.id.item_price);
			holder.timeText = (TextView) convertView.findViewById(R.id.item_time);
			holder.statusText = (TextView) convertView.findViewById(R.id.item_status);
			convertView.setTag(holder);
		} else {
			holder = (CustomerOrderViewHolder) convertView.getTag();
		}

		OrderEntity order = (OrderEntity) fragment.orders.get(position);
		// 设置图片
		if (!order.getLogo().equals("")) {
			// An empty logo clears the recycled row's earlier picture instead. The
			// path is cachePath + logo + "_large".
			fragment.imageLoader.displayImage(ImageCacheConfig.cachePath + order.getLogo() + "_large", holder.image,
					fragment.displayOptions);
		} else {
			fragment.imageLoader.displayImage("", holder.image, fragment.displayOptions);
		}

		// 设置价格
		String price = fragment.priceFormat.format(order.getTotalprice());

		holder.priceText.setText("¥ " + price);

		// 设置农庄名字
		holder.farmNameText.setText(order.getFarmName());

		// deliverytime must print as at least eight digits in yyyyMMdd order, or substring throws.
		// For example, 20150312 gives year "2015", month "03" and day "12".
		String time = String.valueOf(order.getDeliverytime());
		Log.e("CustomerOrderFragment","我的时间："+order.getDeliverytime());
		String year = time.substring(0, 4);
		String month = time.substring(4, 6);
		String day = time.substring(6, 8);

		int mMonth = Integer.parseInt(month);
		Calendar cal = Calendar.getInstance();
		// Calendar months are zero-based, so "03" becomes 2. Only the date fields are set, and the
		// current time of day is kept. For 2015-03-12 this gives DAY_OF_WEEK 5, Thursday.
		cal.set(Integer.parseInt(year), mMonth - 1, Integer.parseInt(day));
		int dd = cal.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so index 0 is a blank filler and index 5 gives
		// 星期四.
		String[] const_day = { "", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

		// For example, the row shows "2015-03-12 星期四".
		holder.timeText.setText(year + "-" + month + "-" + day + " " + const_day[dd]);
		// A fresh listener on each bind ties the click to this position's order and replaces
		// whatever the recycled row held.
		convertView.setOnClickListener(new CustomerOrderDetailClickListener(this,order));
		// Types 0 to 7 each set both text and color and hide the button, and type 5 shows an empty
		// label. Any other type leaves the recycled row's earlier status as it was.
		switch (order.getType()) {
		case 0:
			holder.statusText.setTextColor(fragment.getResources().getColor(R.color.text_gray_75));
			holder.statusText.setText("默认订单");
			holder.actionButton.setVisibility(View.GONE);
			break;
		case 1:

			holder.statusText.setTextColor(fragment.getResources().getColor(R.color.orange_half));
			holder.statusText.setText("正在点菜");
			holder.actionButton.setVisibility(View.GONE);
			break;

		case 2:
			holder.statusText.setTextColor(fragment.getResources().getColor(R.color.orange_half));
			holder.statusText.setText("等待配送");
			holder.actionButton.setVisibility(View.GONE);
			break;

		case 3:
			holder.statusText.setTextColor(fragment.getResources().getColor(R.color.orange_half));
			holder.statusText.setText("正在配送");
			holder.actionButton.setVisibility(View.GONE);
			break;

		case 4:
			holder.statusText.setTextColor(fragment.getResources().getColor(R.color.text_gray_blue));
			holder.statusText.setText("配送完成");
			holder.actionButton.setVisibility(View.GONE);
			break;

		case 5:
			holder.statusText.setTextColor(fragment.getResources().getColor(R.color.text_gray_blue));
			holder.statusText.setText("");
			holder.actionButton.setVisibility(View.GONE);
			break;

		case 6:
			holder.statusText.setTextColor(fragment.getResources().getColor(R.color.text_gray_blue));
			holder.statusText.setText("配送失败");
			holder.actionButton.setVisibility(View.GONE);
			break;

		case 7:
			holder.statusText.setTextColor(fragment.getResources().getColor(R.color.text_gray_blue));
			holder.statusText.setText("已退款");
			holder.actionButton.setVisibility(View.GONE);
			break;

		}

		return convertView;

	}

}
