/*
 * Lists the shopping-cart entries as read-only rows, one per RetailShoppingCarEntity in the given
 * list, through the usual ListView adapter calls. getView reuses a row's ShoppingCarViewHolder
 * when the ListView passes back a recycled view. It then fills the title, spec, line total and
 * quantity from the entity at that position. Every element of items must be a
 * RetailShoppingCarEntity, since getView casts each one without a check.
 */
package com.ez08.farmapp.area;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.RetailShoppingCarEntity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The item id is simply the list position, so ids follow the current order of items rather than
 * the entities themselves.
 */
public class CartItemAdapter extends BaseAdapter {
	Context context;
	List items; // list集合
	Handler handler;

	private final int requestCode = 1001;// 用于关联具体请求

	// 初始数据
	public CartItemAdapter(Context context, List items, Handler handler) {
		this.context = context;
		this.items = items;
		this.handler = handler;

	}

	@Override
	public int getCount() {
		return items.size();// 返回list的长度
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);// 返回list对应item
	}

	@Override
	public long getItemId(int position) {
		return position;// 返回list的item的id
	}

	// "我的购物车"中的每个子项
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShoppingCarViewHolder shoppingCarViewHolder;		
		// 判断是否可以重用
		if (convertView == null) {
			shoppingCarViewHolder = new ShoppingCarViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_shopping_car_detail, null);
			shoppingCarViewHolder.titleText = (TextView) convertView.findViewById(R.id.commodity_title);
			shoppingCarViewHolder.standardText = (TextView) convertView.findViewById(R.id.shopping_car_spec);
			shoppingCarViewHolder.priceText = (TextView) convertView.findViewById(R.id.shopping_car_price);
			shoppingCarViewHolder.countText = (TextView) convertView.findViewById(R.id.shopping_car_count);
			
			convertView.setTag(shoppingCarViewHolder);
		} else {
			shoppingCarViewHolder = (ShoppingCarViewHolder) convertView.getTag();
		}
		
		// The title joins name and standard with two spaces, so the standard also appears in its
		// own view below.
		shoppingCarViewHolder.titleText.setText(((RetailShoppingCarEntity) items.get(position))
				.getName()
				+ "  "
				+ ((RetailShoppingCarEntity) items.get(position))
						.getStandard());

		shoppingCarViewHolder.standardText.setText(((RetailShoppingCarEntity) items.get(position)).getStandard());	
		
		// The price shown is the line total, retailprice times num, formatted with at most two
		// decimals and no trailing zeros: 12.5 × 3 gives "¥37.5", and 2 × 3 gives "¥6".
		DecimalFormat priceFormat = new DecimalFormat("0.##");
		shoppingCarViewHolder.priceText.setText("¥" + priceFormat.format(((RetailShoppingCarEntity) items.get(position))
				.getRetailprice()*((RetailShoppingCarEntity) items.get(position)).getNum()));

		// Quantity is prefixed with "x", so a num of 3 shows as "x3".
		shoppingCarViewHolder.countText.setText("x" + ((RetailShoppingCarEntity) items.get(position))
						.getNum());

		return convertView;
	}
}
