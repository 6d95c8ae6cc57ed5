/*
 * Renders the retail order list from the fragment's shared orders list. Each row shows the order
 * image, farm name, price, creation time and a colored status, and its views are recycled through
 * a RetailOrderViewHolder kept as the view tag. Each bind attaches two listeners built around the
 * current order. One covers the whole row and opens the detail screen; the other covers the action
 * button and either pays or confirms receipt. The status also decides whether the action area
 * shows and what the button says.
 */
package com.ez08.farmapp.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ez08.farmapp.R;
import com.ez08.farmapp.storage.ImageCacheConfig;
import com.ez08.farmapp.entity.RetailOrderListEntity;

import java.util.Calendar;

class RetailOrderAdapter extends BaseAdapter {

	final RetailOrderFragment fragment;

	RetailOrderAdapter(RetailOrderFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * Count and items come live from fragment.orders, so any change to that list needs
	 * notifyDataSetChanged.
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
		RetailOrderViewHolder holder = null;
		// This uses the same layout as the customer list, but it also caches the action layout so
		// the status can show or hide the whole button area.
		if (convertView == null) {
			holder = new RetailOrderViewHolder(fragment);
			convertView = View.inflate(fragment.getActivity(), R.layout.retail_order_item, null);
			holder.actionButton = (Button) convertView.findViewById(R.id.item_retail_action_button);
			holder.actionLayout = (RelativeLayout) convertView.findViewById(R.id.item_retail_action_layout);
			holder.image = (ImageView) convertView.findViewById(R.id.item_image);
			holder.farmNameText = (TextView) convertView.findViewById(R.id.item_farm_name);
			holder.priceText = (TextView) convertView.findViewById(R.id.item_price);
			holder.timeText = (TextView) convertView.findViewById(R.id.item_time);
			holder.statusText = (TextView) convertView.findViewById(R.id.item_status);
			convertView.setTag(holder);
		} else {
			holder = (RetailOrderViewHolder) convertView.getTag();
		}
		fragment.pageIndex = position;
		RetailOrderListEntity order = (RetailOrderListEntity) fragment.orders.get(position);
		// 设置菜单图片
		if (!order.getImageid().equals("")) {
			// An empty image id clears the recycled row's earlier picture instead. The path is
			// cachePath + image id + "_large".
			fragment.imageLoader.displayImage(ImageCacheConfig.cachePath + order.getImageid() + "_large", holder.image,
					fragment.displayOptions);
		} else {
			fragment.imageLoader.displayImage("", holder.image, fragment.displayOptions);
		}
		// 设置价格
		String price = fragment.priceFormat.format(order.getTotalprice());
		holder.priceText.setText("¥ " + price);

		// 设置农庄名字
		holder.farmNameText.setText(order.getFarmname());
		Log.i("RetailOrderFragment", order.getFarmname());

		// 读取时间
		if (order.getCtime() != 0) {
			String time = String.valueOf(order.getCtime());
			String year = time.substring(0, 4);
			String month = time.substring(4, 6);
			String day = time.substring(6, 8);
			String hour = time.substring(8, 10);
			String minute = time.substring(10, 12);
			String second = time.substring(12, 14);

			int mMonth = Integer.parseInt(month);
			Calendar cal = Calendar.getInstance();
			cal.set(Integer.parseInt(year), mMonth - 1, Integer.parseInt(day));
			int dd = cal.get(Calendar.DAY_OF_WEEK);
			String[] const_day = { "", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

			holder.timeText.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second);
		} else {
			holder.timeText.setText("时间获取错误");

		}
		// Rebinding replaces the recycled row's listener, so a click always reaches the order at
		// this position.
		convertView.setOnClickListener(new RetailOrderDetailClickListener(this, order));
		// 0: 等待支付
		// 1: 等待配送
		// 2: 配送中
		// 3: 已送达
		// 4: 已完成
		// 5: 已取消
		// 6: 已退款
		
		int status = order.getStatus();
		// Only statuses 0, 2 and 3 show the action area: 0 offers payment, while 2 and 3 offer
		// receipt confirmation. A status outside 0 to 6 leaves the recycled row's earlier label
		// and action area as they were.
		switch (status) {
		case 0:
			holder.statusText.setTextColor(fragment.getResources().getColor(R.color.orange_half));
			holder.statusText.setText("待支付");
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.actionButton.setText("去支付");
			break;
		case 1:
			holder.statusText.setTextColor(fragment.getResources().getColor(R.color.orange_half));
			holder.statusText.setText("待配送");
			holder.actionLayout.setVisibility(View.GONE);
			break;
		case 2:
			holder.statusText.setTextColor(fragment.getResources().getColor(R.color.orange_half));
			holder.statusText.setText("配送中");
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.actionButton.setText("确认收货");
			break;
		case 3:
			holder.statusText.setTextColor(fragment.getResources().getColor(R.color.text_gray_blue));
			holder.statusText.setText("已送达");
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.actionButton.setText("确认收货");
			break;
		case 4:
			holder.statusText.setTextColor(fragment.getResources().getColor(R.color.text_gray_blue));
			holder.statusText.setText("已完成");
			holder.actionLayout.setVisibility(View.GONE);
			break;
		case 5:
			holder.statusText.setTextColor(fragment.getResources().getColor(R.color.text_gray_blue));
			holder.statusText.setText("已取消");
			holder.actionLayout.setVisibility(View.GONE);
			break;
		case 6:
			holder.statusText.setTextColor(fragment.getResources().getColor(R.color.text_gray_blue));
			holder.statusText.setText("已退款");
			holder.actionLayout.setVisibility(View.GONE);
			break;
		

		default:
			break;

		}
		// This listener is set even when the area is hidden. It branches on the same status, so
		// every status except 0 leads to the receipt dialog.
		holder.actionButton.setOnClickListener(new RetailOrderActionClickListener(this, status, order));
		return convertView;

	}

}
