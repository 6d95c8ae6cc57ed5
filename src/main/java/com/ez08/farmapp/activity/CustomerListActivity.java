/*
 * Shows one farm's customer orders as a paged list, fetched ten at a time. onCreate copies the
 * farm id from the launching intent into the shared FarmApp.farmid, wires pull-to-refresh and
 * load-more on the ExListView, and sends the first request. Each request carries a WHAT code, so
 * the single mHandler can tell a fresh first page from a page to append. Both cases parse the
 * returned messages with OrderCustomerParser into mOrderList, which OrderListAdapter renders.
 * Tapping an order stores its id in FarmApp.CURRENT_ORDER_ID and opens OrderDetailActivity with
 * the order attached.
 */
package com.ez08.farmapp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.OrderAdditionEntity;
import com.ez08.farmapp.entity.OrderDeliveryEntity;
import com.ez08.farmapp.entity.OrderEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.parser.OrderCustomerParser;
import com.ez08.farmapp.userauth.EzImageManager;
import com.ez08.farmapp.view.ExListView;
import com.ez08.farmapp.view.ExListView.ExListViewListener;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 注册用户的订单列表界面
 */
public class CustomerListActivity extends BaseActivity implements OnClickListener{
	
	private Context mContext;
	private ExListView mListView;
	private BaseAdapter mAdapter;
	private ProgressDialog mProgressDialog;
	/**
	 * Request codes passed to NetInterface and returned in receive; GET replaces the list, MORE
	 * appends to it.
	 */
	private final int WHAT_GET_ORDER = 1000;
	private final int WHAT_MORE_ORDER = 1001;
	
	/**
	 * Backing data for OrderListAdapter; it is mutated only on the handler callback, followed by
	 * notifyDataSetChanged.
	 */
	private List<OrderEntity> mOrderList = new ArrayList<OrderEntity>();
	/**
	 * Scratch holder for the most recently parsed order; it is overwritten on every parse and read
	 * nowhere else.
	 */
	private OrderEntity entity;
	/**
	 * Page size for every request, and the threshold that decides whether another page may exist.
	 */
	private final int PAGE_NUM = 10;
	private RelativeLayout mNoData;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.order_list_layout);
		/*
		 * 数据为空的布局
		 */
		mNoData = (RelativeLayout) findViewById(R.id.no_data);
		LinearLayout lTitle = (LinearLayout) findViewById(R.id.farm_introdce_title);
		lTitle.setOnClickListener(this);
		// Stored in the static FarmApp.farmid so the list callbacks and the detail intents below
		// read the same farm id.
		FarmApp.farmid = getIntent().getStringExtra("farmid");
		mListView = (ExListView) findViewById(R.id.order_list);
		mAdapter = new OrderListAdapter();
		mListView.setAdapter(mAdapter);
		
		mListView.setExListViewListener(new ExListViewListener() {
			
			@Override
			public void onRefresh() {
				if (!isNetworkAvailble()) {
					mListView.loadComplete(false);
					mListView.refreshComplete();
				}else{
					/*
					 * 拉取新的数据之前将listview滑动到顶部
					 */
					mListView.setSelection(0);
					// A null cursor asks for the newest page; the handler's GET case then clears
					// mOrderList before filling it.
					NetInterface.getRequestCustomerOrderList(mHandler, WHAT_GET_ORDER, null, PAGE_NUM,FarmApp.farmid);
				}
			}
			
			@Override
			public void onLoadMore() {
				if (!isNetworkAvailble()) {
					mListView.loadComplete(false);
					mListView.refreshComplete();
				}else{
					// Fewer than ten loaded orders means the first page was already short, so no
					// request is sent and load-more is closed.
					if (mOrderList.size() < PAGE_NUM) {
						mListView.loadComplete(false);
					}else {
						// The id of the last loaded order is the cursor for the next page. For
						// example, with 10 orders loaded, the request uses
						// mOrderList.get(9).getId().
						NetInterface.getRequestCustomerOrderList(mHandler, WHAT_MORE_ORDER, mOrderList.get(mOrderList.size()-1).getId(), PAGE_NUM,FarmApp.farmid);
					}
				}
			}
			
			@Override
			public void onListStop() {
				
			}
		});
		
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				/*
				 * 跳转到订单详情界面
				 */
				if (position-1 > -1) {
					Intent i = new Intent(mContext, OrderDetailActivity.class);
					i.putExtra("index", 2);
					// The list position is one ahead of the data index, so position 0 opens
					// nothing and position 3 opens mOrderList.get(2). This intent carries no
					// farmid extra, unlike the row click listeners in getView.
					i.putExtra("OrderEntity", mOrderList.get(position-1));
					FarmApp.CURRENT_ORDER_ID = mOrderList.get(position-1).getId();
					startActivity(i);
					
				}
			}
		});
		
		// The waiting dialog is shown only for this first load; refresh and load-more rely on the
		// list's own indicators.
		if (isNetworkAvailble()) {
			NetInterface.getRequestCustomerOrderList(mHandler, WHAT_GET_ORDER, null, PAGE_NUM,FarmApp.farmid);
			showNetWaiting();
		}else {
			mListView.loadComplete(false);
			mListView.refreshComplete();
		}
	}
	private void showNetWaiting(){
		// Arguments are an empty title and message, indeterminate false and cancelable true, so
		// back can dismiss the dialog while the request is still pending.
		mProgressDialog = ProgressDialog.show(this, "", "", false, true);
	}
	
	//定义监听器
	NetResponseHandler2 mHandler = new NetResponseHandler2() {
		
		@Override
		public void receive(int what, boolean success, Intent intent) {
			// Every response dismisses the dialog. The null check covers responses that arrive
			// when showNetWaiting never ran.
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			List<EzMessage> templist;
			switch (what) {
			
			case WHAT_GET_ORDER:
				
				templist = new ArrayList<EzMessage>();
				/**
				 * 重新读取列表的时候，清空原有的数据集合
				 */
				mOrderList.clear();
				OrderCustomerParser lOrderParser = new OrderCustomerParser();
				if (intent != null) {
					int sum = intent.getIntExtra("sum", -1);
					EzValue value = IntentTools.safeGetEzValueFromIntent(intent, "list");
					if (value != null) {
						EzMessage[] msges = value.getMessages();
						if (msges != null) {
							templist.addAll(Arrays.asList(msges));
						}
						for (int i = 0; i < templist.size(); i++) {
							EzMessage msg = templist.get(i);
							entity = lOrderParser.parse(msg);
							mOrderList.add(entity);
						}
					}
				}
				mAdapter.notifyDataSetChanged();
				mListView.refreshComplete();
				// The empty-state layout is toggled only here, after a full reload, and not after
				// appending a page.
				if (mOrderList.size() == 0) {
					mNoData.setVisibility(View.VISIBLE);
				}else {
					mNoData.setVisibility(View.GONE);
				}
				
				break;
				
			case WHAT_MORE_ORDER:
				
				List<EzMessage> list = new ArrayList<EzMessage>();
				OrderCustomerParser lParser = new OrderCustomerParser();
				// When intent is null, nothing is appended and neither notifyDataSetChanged nor
				// loadComplete is called for this page.
				if (intent != null) {
					int sum = intent.getIntExtra("sum", -1);
					EzValue value = IntentTools.safeGetEzValueFromIntent(intent, "list");
					if (value != null) {
						EzMessage[] msges = value.getMessages();
						if (msges != null) {
							list.addAll(Arrays.asList(msges));
						}
						for (int i = 0; i < list.size(); i++) {
							EzMessage msg = list.get(i);
							entity = lParser.parse(msg);
							mOrderList.add(entity);
						}
					}
					mAdapter.notifyDataSetChanged();
					// A full page keeps load-more available for the next page; a short page closes it.
					mListView.loadComplete(list.size() >= PAGE_NUM);
				}
				
				break;
			}
		}
	};
	
	/**
	 *	ImageLoader属性
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Shared by every row image: the zhaipei drawable stands in for empty or failed URLs, and
	 * loaded images are cached in memory and on disk.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.zhaipei)
			.showImageOnFail(R.drawable.zhaipei)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.build();
	
	/**
	 * Renders one row per order. Views are recycled through ViewHolder, so every field set in
	 * getView must be set on each call.
	 */
	class OrderListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return mOrderList.size();
		}

		@Override
		public Object getItem(int position) {
			return mOrderList.get(position);
		}

		@Override
		public long getItemId(int position) {
			
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(mContext, R.layout.order_list_item, null);
				holder.lGroup = (LinearLayout) convertView.findViewById(R.id.order_group);
				holder.lTvLiuShui = (TextView) convertView.findViewById(R.id.order_liushui);
				holder.lTvPrice = (TextView) convertView.findViewById(R.id.order_money);
				holder.lTvStyle = (TextView) convertView.findViewById(R.id.order_style);
				holder.lTvTime = (TextView) convertView.findViewById(R.id.order_time);
				holder.lLayout = (LinearLayout) convertView.findViewById(R.id.oo_group);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			final OrderEntity entity = mOrderList.get(position);
			// The delivery time's first eight digits are read as yyyyMMdd. For example, 20150304
			// gives "2015", "03" and "04", and then Calendar.set receives month 2 because Calendar
			// months start at 0.
			String time = String.valueOf(entity.getDeliverytime());
			String year = time.substring(0, 4);
			String month = time.substring(4, 6);
			String day = time.substring(6, 8);
			int lMonth = Integer.parseInt(month);
			Calendar calendar = Calendar.getInstance();
			calendar.set(Integer.parseInt(year), lMonth-1, Integer.parseInt(day));
			int number= calendar.get(Calendar.DAY_OF_WEEK);
			// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so slot 0 is unused. For
			// 2015-03-04, Calendar returns 4, which selects 星期三.
			String str[] = {"","星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
			holder.lTvTime.setText(year + "-" + month + "-" + day + " "+ str[number]);
			holder.lTvLiuShui.setText("订单号:  "+entity.getId()+"");
			// The parentheses make the two prices add numerically before they are appended to the
			// string.
			holder.lTvPrice.setText("¥"+(entity.getGprice()+entity.getCprice()));
			int type = entity.getType();
			// Values 0–3 are drawn in black and 4–7 in gray. Any other type leaves the text and
			// color from whichever order last used this recycled row.
			switch (type) {
			case 0:
				holder.lTvStyle.setTextColor(getResources().getColor(R.color.black));
				holder.lTvStyle.setText("默认订单");
				break;
			case 1:
				holder.lTvStyle.setTextColor(getResources().getColor(R.color.black));
				holder.lTvStyle.setText("正在点菜");
				break;
			case 2:
				holder.lTvStyle.setTextColor(getResources().getColor(R.color.black));
				holder.lTvStyle.setText("等待配送");
				break;
			case 3:
				holder.lTvStyle.setTextColor(getResources().getColor(R.color.black));
				holder.lTvStyle.setText("正在配送");
				break;
			case 4:
				holder.lTvStyle.setTextColor(getResources().getColor(R.color.gray));
				holder.lTvStyle.setText("配送完成");
				break;
			case 5:
				holder.lTvStyle.setTextColor(getResources().getColor(R.color.gray));
				holder.lTvStyle.setText("");
				break;
			case 6:
				holder.lTvStyle.setTextColor(getResources().getColor(R.color.gray));
				holder.lTvStyle.setText("配送失败");
				break;
			case 7:
				holder.lTvStyle.setTextColor(getResources().getColor(R.color.gray));
				holder.lTvStyle.setText("已退款");
				break;
			}
			
			//配送和附加商品的图片id
			List<String> mImgList = new ArrayList<String>();
			//配送
			if (entity.getDeliverys() != null) {
				for (int i = 0; i < entity.getDeliverys().size(); i++) {
					OrderDeliveryEntity lDelivery = entity.getDeliverys().get(i);
					// Entries with an empty image id are skipped, so they add no thumbnail.
					if (!lDelivery.getImageid().equals("")) {
						mImgList.add(lDelivery.getImageid());
					}
				}
			}
			//附加购买
			if (entity.getAdditions() != null) {
				for (int i = 0; i < entity.getAdditions().size(); i++) {
					OrderAdditionEntity addition = entity.getAdditions().get(i);
					if (!addition.getImageid().equals("")) {
						mImgList.add(addition.getImageid());
					}
				}
			}
			/*
			 * 加载图片
			 */
			holder.lGroup.removeAllViews();
			for (int i = 0; i < mImgList.size(); i++) {
				View lImgView = View.inflate(mContext, R.layout.order_img_item, null);
				ImageView mImg = (ImageView) lImgView.findViewById(R.id.order_img);
				// The image URL is EzImageManager.IMAGE_URL followed by the stored id and the
				// "_large" suffix.
				imageLoader.displayImage(EzImageManager.IMAGE_URL+mImgList.get(i)+"_large", mImg, options);
				holder.lGroup.addView(lImgView);
			}
			
			// The text area and the thumbnail strip each open the detail screen themselves, both
			// with the same extras and the same CURRENT_ORDER_ID update.
			holder.lLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(mContext, OrderDetailActivity.class);
					i.putExtra("farmid", FarmApp.farmid);
					i.putExtra("index", 2);
					i.putExtra("OrderEntity", entity);
					FarmApp.CURRENT_ORDER_ID = entity.getId();
					startActivity(i);
				}
			});
			
			holder.lGroup.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(mContext, OrderDetailActivity.class);
					i.putExtra("farmid", FarmApp.farmid);
					i.putExtra("index", 2);
					i.putExtra("OrderEntity", entity);
					FarmApp.CURRENT_ORDER_ID = entity.getId();
					startActivity(i);
				}
			});
			return convertView;
		}
		
	}
	
	private class ViewHolder{
		public TextView lTvLiuShui, lTvTime, lTvPrice, lTvStyle;
		public LinearLayout lGroup, lLayout;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title bar acts as the back control and simply closes this screen.
		case R.id.farm_introdce_title:
			finish();
			break;
		}
	}

	
}
