/*
 * Shows the user's messages in a swipeable pull-to-refresh list. onCreate registers a
 * "notification_refresh" receiver, sizes the no-network layout to the screen, attaches refresh,
 * click and swipe-menu listeners and an adapter, then asks the server for the first messages.
 * Every request goes through NetInterface with a request code, and responseHandler gets the reply.
 * Loading, deleting, clearing and marking as read also open a loading dialog. messageId decides
 * whether leaving reopens MainActivity on its person tab.
 */
package com.ez08.farmapp.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.farmapp.entity.MessageEntity;
import com.ez08.farmapp.mapper.MessageMapper;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.view.swiplist.PullToRefreshBase;
import com.ez08.farmapp.view.swiplist.PullToRefreshBase.OnRefreshListener2;
import com.ez08.farmapp.view.swiplist.SwipeMenu;
import com.ez08.farmapp.view.swiplist.SwipeMenuCreator;
import com.ez08.farmapp.view.swiplist.SwipeMenuItem;
import com.ez08.farmapp.view.swiplist.SwipeMenuListView;
import com.ez08.farmapp.view.swiplist.SwipeMenuListView.OnMenuItemClickListener;
import com.ez08.support.net.NetResponseHandler2;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	RelativeLayout emptyLayout;
	SwipeMenuListView listView;
	BaseAdapter adapter;
	/**
	 * Raw list of MessageEntity objects, cast at each use; it is created in onCreate, so
	 * updateEmptyView and the listeners read it only after that.
	 */
	List messages;
	private boolean firstLoad = true;
	private MessageRefreshReceiver refreshReceiver;
	
	/**
	 * MessageRefreshReceiver sends 1000 as a literal, so listRequest must keep that value.
	 */
	private final int listRequest = 1000;
	/**
	 * Request codes are passed with each NetInterface call and come back to responseHandler to
	 * tell replies apart.
	 */
	private final int readRequest = 1002;
	private final int deleteRequest = 1003;
	private final int clearRequest = 1003;
	
	/**
	 * Count asked for by the first load in onCreate.
	 */
	private final int pageSize = 10;
	int pageIndex;
	int pageCount;

	/**
	 * Read from the "messageId" extra; 1 makes both back routes start MainActivity with that extra
	 * before finishing.
	 */
	private int messageId;
	
	MessageMapper messageModel = new MessageMapper();

	/**
	 * Adds one red "删除" item half of 75 dp wide; at density 2.0, dpToPx(75) is 150, so the item is
	 * 75 px.
	 */
	private class DeleteMenuCreator implements SwipeMenuCreator {

		private int width;

		public DeleteMenuCreator() {
			width = dpToPx(75) / 2;
		}

		@Override
		public void create(SwipeMenu menu) {
			SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
			openItem.setTitle("删除");
			openItem.setTitleSize(16);
			openItem.setTitleColor(Color.WHITE);
			openItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
			openItem.setWidth(width);
			menu.addMenuItem(openItem);
		} 
		
	}
	
	NetResponseHandler2 responseHandler = new MessageResponseHandler(MessageActivity.this);
	Dialog progressDialog;//进度条dialog
	
	/**
	 * Index 0 deletes the message at that position by its id, and index 1 asks the server to clear
	 * all messages; both open the loading dialog, and other indexes do nothing.
	 */
	private class DeleteMenuItemListener implements OnMenuItemClickListener {

		@Override
		public void onMenuItemClick(int position, SwipeMenu menu, int index) {
			
			
			switch (index) {
			case 0:// 删除
				MessageEntity entity = (MessageEntity) messages.get(position);
				NetInterface.deleteUserMessage(responseHandler,deleteRequest,entity.getId());
				showProgressDialog();
				break;
			case 1:// 清空列表
				NetInterface.deleteAllMessage(responseHandler, clearRequest);
				showProgressDialog();
				break;
			}
		}
	}

	/**
	 * Pull-down sends no request: it only rechecks the empty view when the list is empty. Pull-up
	 * asks for more, using the current message count as the last argument, and only when a network
	 * is up.
	 */
	private class MessageRefreshListener implements
			OnRefreshListener2<SwipeMenuListView> {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
			if (messages.size() == 0) {
				updateEmptyView();
			}
		}
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
			if (isNetworkAvailable()) {
				NetInterface.getUserMessageList(responseHandler, listRequest, null, messages.size());
				showProgressDialog();
			}
		}
	}

	private class MessageItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Reads the item from the list view's own adapter, not from messages directly.
			MessageEntity entity = (MessageEntity) listView.getAdapter().getItem(position);
			// Only unread items send a read request.
			if (entity.getReaded() == 0) {
				NetInterface.changeUnreadStatus(responseHandler, readRequest, entity.getId());
				showProgressDialog();
			}
		}
	}

	/**
	 * Scales by the screen density and truncates; 75 dp at density 1.5 gives 112.5, returned as
	 * 112.
	 */
	final int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/**
	 * The empty view shows only when there is no network and no message; any other case shows the
	 * list.
	 */
	final void updateEmptyView() {
		if (!isNetworkAvailable() && messages.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
	}
	
	//启动进度条
	final void showProgressDialog(){
		// Builds a new dialog on each call and replaces the reference, so only the newest one
		// stays reachable.
		progressDialog = LoadingDialogs.create(MessageActivity.this, "");
		progressDialog.show();
	}
	
	/**
	 * Shows a toast each time it finds no network, so an offline start can toast more than once in
	 * onCreate.
	 */
	@Override
	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (null != info && info.isAvailable()) {
			return true;
		} else {
			Toast.makeText(MessageActivity.this, "没有可用网络",
					Toast.LENGTH_SHORT).show();
		}
		return false;
	}

	ImageLoader imageLoader = ImageLoader.getInstance(); 
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.qbt_detail_loading)
			.showImageOnFail(R.drawable.qbt_detail_loading).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.messtage_back:
			if (messageId == 1) {
				Intent intent = new Intent(MessageActivity.this, MainActivity.class);
				intent.putExtra("messageId", 1);
				startActivity(intent);
			}
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		messageId = getIntent().getIntExtra("messageId", 0);
		//注册刷新广播
		refreshReceiver = new MessageRefreshReceiver(this);
		IntentFilter refreshFilter = new IntentFilter();
		refreshFilter.addAction("notification_refresh");
		registerReceiver(refreshReceiver, refreshFilter);
		//无网络提示
		emptyLayout = (RelativeLayout) findViewById(R.id.message_empty_view);
		// The cast needs the empty view's parent to be a LinearLayout; its size comes from the
		// screen size stored by MainActivity.
		LinearLayout.LayoutParams emptyLayoutParms = (android.widget.LinearLayout.LayoutParams) emptyLayout.getLayoutParams();
		emptyLayoutParms.width = FarmApp.screenWidth;
		emptyLayoutParms.height = FarmApp.screenHeight;
		emptyLayout.setLayoutParams(emptyLayoutParms);
		
		backButton = (ImageView) findViewById(R.id.messtage_back);
		backButton.setOnClickListener(this);
		listView = (SwipeMenuListView) findViewById(R.id.message_listview);
		messages = new ArrayList();
		adapter = new MessageListAdapter(this);

		// firstLoad is true on the first pass, so this first check runs once per instance.
		if (firstLoad) {
			firstLoad = false;
			updateEmptyView();
		}
		// 2.设置列表中的遮盖项
		SwipeMenuCreator menuCreator = new com.ez08.farmapp.activity.DeleteMenuCreator(this);
		// Swiping is turned off when there is no network at creation and stays off.
		if (!isNetworkAvailable()) {
			//禁用左右滑动
			listView.setSwipeEnabled(false);
			listView.updateSwipeState();
		}
		listView.setOnRefreshListener(new com.ez08.farmapp.activity.MessageRefreshListener(this));
		listView.setOnItemClickListener(new com.ez08.farmapp.activity.MessageItemClickListener(this));
		listView.setOnMenuItemClickListener(new com.ez08.farmapp.activity.DeleteMenuItemListener(this));
		listView.setMenuCreator(menuCreator);
		listView.setAdapter(adapter);
		// First page: null plus pageSize 10, sent with listRequest.
		NetInterface.getUserMessageList(responseHandler, listRequest, null, pageSize);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(refreshReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Same route as the back button; the superclass result is then returned.
			if (messageId == 1) {
				Intent intent = new Intent(MessageActivity.this, MainActivity.class);
				intent.putExtra("messageId", 1);
				startActivity(intent);
			}
			finish();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
