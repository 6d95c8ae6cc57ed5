/*
 * Shows a farm's retail commodities as an expandable list, one group per inner list of
 * RetailCommodityEntity objects. Each child row gets a stock label, a cart count and plus/minus
 * buttons. Binding a child reuses its ChildViewHolder, fills text and image, and sets button and
 * label visibility from inventory and purchasednum. A plus tap flies an icon from the button
 * toward the cart image on a transparent overlay over the window, then asks NetInterface to add
 * one unit; a minus tap asks it to remove one. Both requests carry the adapter's shared handler
 * and requestCode, and the adapter never changes purchasednum itself, so counts update only when
 * the data is refreshed.
 */
package com.ez08.farmapp.area;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.RetailCommodityEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.storage.ImageCacheConfig;
import com.ez08.farmapp.util.FlyOverlay;

import java.text.DecimalFormat;
import java.util.List;

public class CommodityExpandableAdapter extends BaseExpandableListAdapter {
	String logTag = "MyExpandableListViewAdapter";

	Handler handler;
	/**
	 * Outer list of groups, where each element is itself a List of RetailCommodityEntity; every
	 * group must be non-empty because getGroupView reads the group name from its first child.
	 */
	List commodityGroups;
	Context context;

	private final int requestCode = 1001;// 用于关联具体请求
	
	/**
	 * Target of the fly-to-cart animation; only its on-window y position is used.
	 */
	private ImageView cartImage;
	RelativeLayout parentLayout;
	
	/**
	 * Shared by every row; "0.##" keeps at most two decimals and drops trailing zeros, so 3.50
	 * shows as "¥3.5".
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.##");

	/**
	 * The activity is kept as the context and must be an Activity, because addOverlayLayout casts
	 * it to reach the window's decor view.
	 */
	public CommodityExpandableAdapter(Handler handler,
			List commodityGroups, List mChildList,
			FragmentActivity herbCityActivity, ImageView cartImage, RelativeLayout parentLayout) {
		this.handler = handler;
		this.commodityGroups = commodityGroups;
		this.context = herbCityActivity;
		this.cartImage = cartImage;
		this.parentLayout = parentLayout;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((List) commodityGroups.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Visibility, drawables and tags are reset on every bind, because a recycled row may still
	 * carry the state of a different commodity.
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder childViewHolder;
		
		if (convertView == null) {
			childViewHolder = new ChildViewHolder();
			
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_commodity, null);
			childViewHolder.nameText = (TextView) convertView
					.findViewById(R.id.commodity_name);
			childViewHolder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.commodity_layout);

			childViewHolder.stockText = (TextView) convertView
					.findViewById(R.id.commodity_surplus);

			childViewHolder.priceText = (TextView) convertView
					.findViewById(R.id.commodity_price);

			childViewHolder.standardText = (TextView) convertView
					.findViewById(R.id.commodity_spec);

			childViewHolder.countText = (TextView) convertView
					.findViewById(R.id.commodity_count);
			
			childViewHolder.soldOutText = (TextView) convertView
					.findViewById(R.id.commodity_soldout);

			childViewHolder.pictureImage = (ImageView) convertView
					.findViewById(R.id.commodity_image);

			childViewHolder.addButton = (ImageView) convertView
					.findViewById(R.id.commodity_add);
			childViewHolder.minusButton = (ImageView) convertView
					.findViewById(R.id.commodity_sub);
			
			convertView.setTag(childViewHolder);
		} else {
			childViewHolder = (ChildViewHolder) convertView.getTag();
		}
		
		// Setting a listener makes the row layout clickable, so taps on the row body are absorbed
		// here and do nothing.
		childViewHolder.itemLayout.setOnClickListener(new NoOpClickListener());
		
		childViewHolder.nameText.setText(((RetailCommodityEntity) ((List) commodityGroups
				.get(groupPosition)).get(childPosition)).getName());

		childViewHolder.priceText.setText("¥"+priceFormat.format(((RetailCommodityEntity) ((List) commodityGroups
				.get(groupPosition)).get(childPosition)).getRetailprice()));

		childViewHolder.standardText
				.setText(((RetailCommodityEntity) ((List) commodityGroups
						.get(groupPosition)).get(childPosition)).getStandard());

		ImageLoader imageLoader = ImageLoader.getInstance();
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_pic)
				.showImageOnFail(R.drawable.default_pic).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

		// Rows whose image id is empty skip loading; otherwise the image is read from the cache
		// path plus the id and "_large", with default_pic shown while loading and on failure.
		if (!((RetailCommodityEntity) ((List) commodityGroups.get(groupPosition))
				.get(childPosition)).getImageid().equals("")) {
			imageLoader.displayImage(
					ImageCacheConfig.cachePath
							+ ((RetailCommodityEntity) ((List) commodityGroups
									.get(groupPosition)).get(childPosition))
									.getImageid() + "_large", childViewHolder.pictureImage,
					options);
		}
		
		int inven = ((RetailCommodityEntity) ((List) commodityGroups
				.get(groupPosition)).get(childPosition)).getInventory();
		int purchasednum = ((RetailCommodityEntity) ((List) commodityGroups
				.get(groupPosition)).get(childPosition)).getPurchasednum();

		// Stock still available beyond what is already in the cart; for example, inventory 12 and
		// purchasednum 3 give 9.
		int surplus = inven - purchasednum;

		childViewHolder.addButton.setImageDrawable(context.getResources().getDrawable(
				R.drawable.commodity_plus_selector));
		// The tag marks the plus button as enabled; PlusClickListener reads it and ignores taps
		// when it is false.
		childViewHolder.addButton.setTag(true);
		
		// Remaining stock above 10 shows no label, 1 to 10 shows the count (surplus 9 shows
		// "剩余9份"), and 0 or less shows a zero label. In the zero case the plus button also gets a
		// plain drawable with tag false, so further adds are blocked.
		if (purchasednum > 0) {// 已经添加至购物车

			childViewHolder.addButton.setVisibility(View.VISIBLE);
			childViewHolder.minusButton.setVisibility(View.VISIBLE);
			childViewHolder.countText.setVisibility(View.VISIBLE);
			childViewHolder.soldOutText.setVisibility(View.GONE);

			if (surplus > 10) {// 库存大于10.无剩余字样
				childViewHolder.countText.setText(purchasednum + "");
				childViewHolder.stockText.setText("");
			} else if (surplus <= 0) {
				childViewHolder.stockText.setText("剩余 0 份");
				childViewHolder.addButton.setImageDrawable(context.getResources().getDrawable(
						R.drawable.commodity_plus_shape));
				childViewHolder.addButton.setTag(false);
				childViewHolder.countText.setText(purchasednum + "");
				childViewHolder.soldOutText.setVisibility(View.GONE);
			} else {// 更新庫存
				childViewHolder.countText.setText(purchasednum + "");
				childViewHolder.stockText.setText("剩余" + surplus + "份");
			}

		} else { // 未添加至购物车

			childViewHolder.addButton.setVisibility(View.VISIBLE);
			childViewHolder.minusButton.setVisibility(View.INVISIBLE);
			childViewHolder.countText.setVisibility(View.INVISIBLE);
			childViewHolder.soldOutText.setVisibility(View.GONE);

			childViewHolder.countText.setText(purchasednum + "");

			if (inven > 10) {
				childViewHolder.stockText.setText("");
			} else if (inven <= 0) {
				childViewHolder.stockText.setText("");
				childViewHolder.addButton.setVisibility(View.GONE);
				childViewHolder.minusButton.setVisibility(View.GONE);
				childViewHolder.countText.setVisibility(View.GONE);
				childViewHolder.soldOutText.setVisibility(View.VISIBLE);
			} else {// 更新庫存
				childViewHolder.stockText.setText("剩余" + inven + "份");
			}
		}

		// New listeners capture the current positions on each bind, so a recycled row never acts
		// on the commodity it showed before.
		childViewHolder.addButton.setOnClickListener(new PlusClickListener(groupPosition, childPosition));
		
		childViewHolder.minusButton.setOnClickListener(new MinusClickListener(groupPosition, childPosition));

		return convertView;
	}

	/**
	 * An out-of-range group index yields zero children instead of an index error.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		if (groupPosition >= commodityGroups.size()) {
			return 0;
		} else {
			return ((List) commodityGroups.get(groupPosition)).size();
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return commodityGroups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return commodityGroups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Inflates a fresh view on each call without using convertView; the label comes from the group
	 * name of the group's first child.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_commodity_group, null);
		((TextView) view.findViewById(R.id.commodity_group_name))
				.setText(((RetailCommodityEntity) ((List) commodityGroups
						.get(groupPosition)).get(0)).getGroupname());
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Places the item at the given on-window point by turning the coordinates into left and top
	 * margins of the overlay's LinearLayout.
	 */
	private View layoutAt(ViewGroup layout, View item, int[] position) {

		int x = position[0];
		int y = position[1];

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = x;
		params.topMargin = y;
		item.setLayoutParams(params);
		return item;

	}

	/**
	 * Adds a new full-window transparent LinearLayout to the decor view on each call, so the
	 * flying icon draws above all content. Removal after the animation is left to the animation
	 * listener.
	 */
	private ViewGroup addOverlayLayout() {

		ViewGroup decor = (ViewGroup) ((Activity) context).getWindow()
				.getDecorView();

		LinearLayout overlay = new LinearLayout(context);
		overlay.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		overlay.setId(Integer.MAX_VALUE);
		overlay.setBackgroundResource(android.R.color.transparent);
		decor.addView(overlay);
		return overlay;
	}
	
	/**
	 * The icon starts at location and travels horizontally to 80 px from the window's left edge,
	 * and vertically to the cart image's y. For a start of (600, 900) and a cart at y 1700, x is
	 * -520 and y is 800. AnimationSet(false) lets each part keep its own interpolator, linear for
	 * x and accelerating for y, so the path curves downward over 600 ms.
	 */
	final void animateToCart(View view, int[] location) {

		ViewGroup overlay = addOverlayLayout();
		overlay.addView(view);
		View item = layoutAt(overlay, view, location);

		int[] cartLoc = new int[2];
		cartImage.getLocationInWindow(cartLoc);

		int x = 0 - location[0]+80;
		int y = cartLoc[1] - location[1];

		TranslateAnimation animationX = new TranslateAnimation(0, x, 0, 0);
		animationX.setInterpolator(new LinearInterpolator());
		animationX.setRepeatCount(0);
		animationX.setFillAfter(true);

		TranslateAnimation animationY = new TranslateAnimation(0, 0, 0, y);
		animationY.setInterpolator(new AccelerateInterpolator());
		animationY.setRepeatCount(0);
		animationX.setFillAfter(true);

		AnimationSet set = new AnimationSet(false);
		set.setFillAfter(false);
		set.addAnimation(animationY);
		set.addAnimation(animationX);
		set.setDuration(600);

		item.startAnimation(set);

		set.setAnimationListener(new VisibilityAnimationListener(view));

	}
	
	private class PlusClickListener implements OnClickListener {
		private final int groupPosition;
		private final int childPosition;
		
		public PlusClickListener(int groupPosition, int childPosition) {
			this.groupPosition = groupPosition;
			this.childPosition = childPosition;
		}

		/**
		 * A missing tag counts as enabled. Each accepted tap animates a launcher icon and requests
		 * exactly one unit for the current farm.
		 */
		@Override
		public void onClick(View view) {
			
			Boolean exist = (Boolean) view.getTag();

			if (exist == null || exist) {
				int[] location = new int[2];
				view.getLocationInWindow(location);
				ImageView imageView = new ImageView(context);
				imageView.setImageResource(R.drawable.ic_launcher);
				animateToCart(imageView, location);
				Log.i(logTag,
						"FarmApp.farmid" + FarmApp.currentFarmId);
				Log.i(logTag, "mList.get(groupPosition).get(childPosition).getCommodityid() = "
						+ ((RetailCommodityEntity) ((List) commodityGroups.get(groupPosition)).get(childPosition)).getCommodityid());
				NetInterface
						.addRetailCartCommodity(
								handler,
								requestCode,
								FarmApp.currentFarmId,
								((RetailCommodityEntity) ((List) commodityGroups
										.get(groupPosition)).get(childPosition))
										.getCommodityid(), 1);
			}
		}

	}

	private class MinusClickListener implements OnClickListener {
		private final int groupPosition;
		private final int childPosition;

		public MinusClickListener(int groupPosition, int childPosition) {
			this.groupPosition = groupPosition;
			this.childPosition = childPosition;
		}

		/**
		 * Sends a one-unit removal whenever the group list is non-empty; the button itself is
		 * hidden while purchasednum is 0.
		 */
		@Override
		public void onClick(View view) {
			Log.i(logTag,
					"FarmApp.farmid" + FarmApp.currentFarmId);

			if (commodityGroups.size() > 0) {
				NetInterface
						.deleteRetailCartCommodity(
								handler,
								requestCode,
								FarmApp.currentFarmId,
								((RetailCommodityEntity) ((List) commodityGroups
										.get(groupPosition)).get(childPosition))
										.getCommodityid(), 1);
			}

		}
	}

	/**
	 * Shows the flying icon when the animation starts, then hides it and hands it to
	 * FlyOverlay.removeAfterLanding when it ends.
	 */
	private class VisibilityAnimationListener implements AnimationListener {
		private final View view;

		VisibilityAnimationListener(View _view) {
			view = _view;
		}

		@Override
		public void onAnimationStart(Animation animation) {
			view.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			view.setVisibility(View.GONE);
			FlyOverlay.removeAfterLanding(view);
		}
	}
	
	private class NoOpClickListener implements OnClickListener {
		@Override
		public void onClick(View view) {
		}

	}

}
