/*
 * Shows a pull-to-refresh, paged list of system messages fetched through
 * NetInterface.getSystemMessage. Replies come back to mHandler tagged with the request code: the
 * first-page code replaces mList, the more code appends to it, and MessageAdapter renders mList
 * into rows. onCreateView builds the views, creates mList and sends the first request, and
 * onResume sends another. The ExListView listener drives refresh and load more, and load more uses
 * the last message's id as its cursor. mList is shared by the handler, the adapter and the click
 * listener, so it must exist before any reply arrives.
 */
package com.ez08.farmapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.activity.BrowserActivity;
import com.ez08.farmapp.entity.MessageEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.userauth.EzImageManager;
import com.ez08.farmapp.view.ExListView;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageFragment extends Fragment implements View.OnClickListener{
	
	private ExListView mListView;
	private List<MessageEntity> mList;
	private RelativeLayout lNoMessage;
	
	private BaseAdapter mAdapter;
	/**
	 * Passed to getSystemMessage and returned as the what argument of receive, where it decides
	 * whether a reply replaces the list or extends it.
	 */
	private final int WHAT_GET_MESSAGE = 1000;
	private final int WHAT_MORE_MESSAGE = 1001;
	/**
	 * Both the page size requested and the threshold for further pages: a reply, or a list,
	 * holding fewer than 10 items means the end was reached.
	 */
	private final int PAGE_NUM = 10;
	/**
	 * True only until the first onCreateView runs setIsData; a view recreated later by the same
	 * fragment instance skips that step.
	 */
	private boolean mFbNoData = true;
	
	ImageLoader imageLoader;
	DisplayImageOptions options;
	
	private NetResponseHandler2 mHandler = new NetResponseHandler2() {
		
		@Override
		public void receive(int what, boolean isSuccess, Intent intent) {
			switch (what) {
			case WHAT_GET_MESSAGE:
				List<EzMessage> templist = new ArrayList<EzMessage>();
				// The list is cleared before the intent is checked, so a refresh replaces the
				// earlier rows instead of adding to them.
				mList.clear();
				if(intent != null ){
					EzValue value = IntentTools.safeGetEzValueFromIntent(intent, "list");
					if(value != null ){
						EzMessage[] msges = value.getMessages();
						// A null array leaves templist empty, so mList stays empty and the
						// placeholder check further down shows the no-message view.
						if(msges != null )
							templist.addAll(Arrays.asList(msges));
						
						for(int i=0;i<templist.size();i++){
							EzMessage msg = templist.get(i);
							MessageEntity entity = getEntity(msg);
							mList.add(entity);
						}
					}
					mAdapter.notifyDataSetChanged();
				}
				// Ends the pull-to-refresh state whether or not the reply carried data.
				mListView.refreshComplete();
				break;
			// Appends the next page. A full page keeps load-more enabled; a short page closes it.
			case WHAT_MORE_MESSAGE:
				List<EzMessage> list = new ArrayList<EzMessage>();
				if(intent != null ){
					EzValue value = IntentTools.safeGetEzValueFromIntent(intent, "list");
					if(value != null ){
						EzMessage[] msges = value.getMessages();
						if(msges != null )
							list.addAll(Arrays.asList(msges));
						
						for(int i=0;i<list.size();i++){
							EzMessage msg = list.get(i);
							MessageEntity entity = getEntity(msg);
							mList.add(entity);
						}
					}
				}
				// For example, 10 returned messages pass true and keep load more enabled, while 7
				// pass false and close it.
				mListView.loadComplete(list.size() >= PAGE_NUM);
				mAdapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
			
			// Runs after either reply code and after unknown ones too, switching between the list
			// and the placeholder based only on whether mList is empty.
			if(mList.size() == 0){
				lNoMessage.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			}else{
				mListView.setVisibility(View.VISIBLE);
				lNoMessage.setVisibility(View.GONE);
			}
			
		}
	};
	
	/**
	 * Copies the message's key-value data into an entity: each string key missing from the message
	 * becomes an empty string, while ctime is read as a 64-bit integer with no default.
	 */
	private MessageEntity getEntity(EzMessage msg){
		MessageEntity entity = new MessageEntity();
		entity.setId(msg.getKVData("id").getStringWithDefault(""));
		entity.setTitle(msg.getKVData("title").getStringWithDefault(""));
		entity.setImageid(msg.getKVData("imageid").getStringWithDefault(""));
		entity.setDescription(msg.getKVData("description").getStringWithDefault(""));
		entity.setTime(msg.getKVData("ctime").getInt64());
		entity.setUrl(msg.getKVData("url").getStringWithDefault(""));
		
		entity.setSource(msg.getKVData("source").getStringWithDefault(""));
		
		return entity;
	}
	
	/**
	 * Every call that finds no usable active network also shows a short toast, so calling it twice
	 * on one path shows two toasts.
	 */
	public boolean isNetworkAvailble() {
		boolean isFlag = false;
 
		ConnectivityManager connectivityManager = 
			(ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
 
		if (networkInfo != null && networkInfo.isAvailable()) {
			isFlag = true;
		} else {
			Toast.makeText(getActivity(), "没有可用网络", Toast.LENGTH_SHORT).show();
		}
		return isFlag;
	}
	
	/**
	 * Chooses between the list and the placeholder using only the network state, before any data
	 * has arrived.
	 */
	private void setIsData() {
		if(!isNetworkAvailble()){
			lNoMessage.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		}else{
			mListView.setVisibility(View.VISIBLE);
			lNoMessage.setVisibility(View.GONE);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = View.inflate(getActivity(), R.layout.message_layout, null);
		
		lNoMessage = (RelativeLayout) view.findViewById(R.id.message_no_message);
		
		// The cast requires the placeholder's parent in message_layout to be a LinearLayout; the
		// placeholder is sized to the full screen dimensions held by FarmApp.
		LinearLayout.LayoutParams param = (android.widget.LinearLayout.LayoutParams) lNoMessage.getLayoutParams();
		param.width = FarmApp.screenWidth;
		param.height = FarmApp.screenHeight;
		lNoMessage.setLayoutParams(param);
		
		mListView = (ExListView) view.findViewById(R.id.message_list);
		
		mList = new ArrayList<MessageEntity>();
		mAdapter = new MessageAdapter();
		mListView.setAdapter(mAdapter);
		
		if(mFbNoData){
			mFbNoData = false;
			setIsData();
		}
		
		// Without a network this closes the load-more and refresh states, but the request below is
		// still sent.
		if(!isNetworkAvailble()){
			mListView.loadComplete(false);
			mListView.refreshComplete();
		}
		
		NetInterface.getSystemMessage(mHandler, WHAT_GET_MESSAGE, null, PAGE_NUM);
		
		mListView.setExListViewListener(new ExListView.ExListViewListener() {
			
			@Override
			public void onRefresh() {
				if(!isNetworkAvailble()){
					mListView.loadComplete(false);
					mListView.refreshComplete();
				}else{
					// Scrolls back to the top before the first page is reloaded, because the reply
					// replaces the whole list.
					mListView.setSelection(0);
					NetInterface.getSystemMessage(mHandler, WHAT_GET_MESSAGE, null, PAGE_NUM);
				}
			}
			
			@Override
			public void onLoadMore() {
				if(!isNetworkAvailble()){
					mListView.loadComplete(false);
					mListView.refreshComplete();
					return;
				}
				// For example, with 6 items loaded the first page was already short, so no further
				// page is requested.
				if(mList.size()<PAGE_NUM){
					mListView.loadComplete(false);
					return;
				}else{
					// The id of the last loaded message tells the server where the next page
					// begins.
					NetInterface.getSystemMessage(mHandler, WHAT_MORE_MESSAGE, mList.get(mList.size() - 1).getId(), PAGE_NUM);
				}
			}

			@Override
			public void onListStop() {
				
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				
				// list positions are offset by one against mList
				if(position-1 > -1){
					// Position 0 is skipped; position 3 opens mList.get(2) and passes its title
					// and URL to the browser screen.
					Intent i = new Intent(getActivity(), BrowserActivity.class);
					i.putExtra("title", mList.get(position-1).getTitle());
					i.putExtra("url", mList.get(position -1).getUrl());
					startActivity(i);
				}
			}
		});
		
		mAdapter.notifyDataSetChanged();
		
		return view;
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		setIsData();
		// Reloads the first page on every resume, so when the fragment first appears both
		// onCreateView and onResume send a request.
		NetInterface.getSystemMessage(mHandler, WHAT_GET_MESSAGE, null, PAGE_NUM);
	}
	
	class MessageAdapter extends BaseAdapter{
		
		@Override
		public int getCount() {
			return mList.size();
		}
		
		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder;
			// A new row stores its child views in a ViewHolder tag, so reused rows skip the
			// findViewById lookups.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = View.inflate(getActivity(), R.layout.home_item, null);
				holder.lImgview = (ImageView) convertView.findViewById(R.id.home_img);
				
				holder.lTvName = (TextView) convertView.findViewById(R.id.home_name);
				
				holder.lTvDescribe = (TextView) convertView.findViewById(R.id.home_describe);
				
				holder.lTvArea = (TextView) convertView.findViewById(R.id.home_area);
				
				holder.lTime = (TextView) convertView.findViewById(R.id.home_distance);
				
				convertView.setTag(holder);
				
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			MessageEntity entity = mList.get(position);
			
			holder.lTvName.setText(entity.getTitle());
			// ctime is read as yyyyMMdd... digits
			String time = String.valueOf(entity.getTime());
			// Reads the first eight digits of ctime as four year digits, two month digits and two
			// day digits; a value with fewer than eight digits makes substring throw
			// StringIndexOutOfBoundsException.
			String year = time.substring(0, 4);
			String month = time.substring(4,6);
			String day = time.substring(6,8);
			holder.lTime.setText(year+"-"+month+"-"+day);
			holder.lTvDescribe.setText(entity.getDescription());
			
			holder.lTime.setVisibility(View.VISIBLE);
			
			// A non-empty imageid builds the large-image URL, while an empty one passes an empty
			// URI so the empty-URI drawable replaces any image left in a recycled row.
			if(!entity.getImageid().equals("")){
		        imageLoader.displayImage(EzImageManager.IMAGE_URL + entity.getImageid()+"_large", holder.lImgview, options);

			}else{
				imageLoader.displayImage("", holder.lImgview, options);
			}
			holder.lTvArea.setText(entity.getSource());
			
			return convertView;
		}
		
	}
	
	private class ViewHolder {
		public ImageView lImgview;
		public TextView lTvName, lTime, lTvDescribe, lTvArea;

	}

	/**
	 * The ImageLoader and the display options are created once per fragment instance: the same
	 * placeholder drawable stands in for empty URIs and failed loads, images are cached in memory
	 * and on disk, and EXIF orientation is applied.
	 */
	public MessageFragment() {

	    imageLoader = ImageLoader.getInstance();
		this.options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.zhaipei)
				.showImageOnFail(R.drawable.zhaipei).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
	
}
}
