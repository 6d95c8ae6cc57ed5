/*
 * Shows a farm's introduction: the LocalFarmEntity passed in the "farm" extra supplies the list
 * header, the name and the logo. When the network is available, onCreate also requests the farm
 * list through NetInterface.getMyFarm. mHandler parses each returned message into a
 * LocalFarmEntity, records it in mFarmInfoList, and appends that farm's comma-separated promises
 * as a green line of text to the intro group.
 */
package com.ez08.farmapp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.LocalFarmEntity;
import com.ez08.farmapp.entity.OrderEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.parser.FarmInfoParser;
import com.ez08.farmapp.userauth.EzImageManager;
import com.ez08.farmapp.view.ExListView;
import com.ez08.farmapp.view.FarmIntroduceHeader;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 客户查看相关农场的信息
 * */
public class FarmIntroduceActivity extends BaseActivity {

	private static final String TAG = "FarmIntroduceActivity";
	private ExListView mListView;
	private String mFarmID;
	private ProgressDialog mProgressDialog;
	private Context mContext;
	private FarmIntroduceHeader mHeader;
	private LocalFarmEntity mFarmEntity;
    private BaseAdapter mAdapter;
    private List<OrderEntity> mList = new ArrayList<OrderEntity>();
    
    private List<LocalFarmEntity> mFarmInfoList = new ArrayList<LocalFarmEntity>();
    
	private void showNetWaiting(){
		mProgressDialog = ProgressDialog.show(this, "", "", false, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.farm_introduce_layout);
		LinearLayout lTitleLayout = (LinearLayout) findViewById(R.id.farm_introdce_title);
		lTitleLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The "farm" extra is dereferenced right away by the header, getId, getName and getLogo,
		// so callers must supply it.
		mFarmEntity = (LocalFarmEntity) getIntent().getSerializableExtra("farm");
		mListView = (ExListView) findViewById(R.id.farm_introduce_list);
		mHeader =(FarmIntroduceHeader) View.inflate(mContext,R.layout.farm_introduce_header, null);
		mListView.addHeaderView(mHeader);
		mAdapter = new IntroduceAdapter();
		mListView.setAdapter(mAdapter);
		// Marks the list's refresh state complete at start-up; this screen wires no refresh
		// listener.
		mListView.refreshComplete();
		mHeader.setFarm(mFarmEntity);
		mFarmID = mFarmEntity.getId();
		
		/*
		 * 我的农场信息
		 */
		TextView home_intro_name = (TextView) findViewById(R.id.home_intro_name);
		home_intro_name.setText(mFarmEntity.getName());
		ImageView img_intro_home = (ImageView) findViewById(R.id.img_intro_home);
		// The logo is loaded only for a non-empty id; its URL is the image base, the logo id and
		// the "_AD" suffix.
		if (!mFarmEntity.getLogo().equals("")) {
			 imageLoader.displayImage(EzImageManager.IMAGE_URL+mFarmEntity.getLogo()+"_AD", img_intro_home, options);
		}
		
		// The request and the waiting dialog go together, so receive can dismiss the dialog that
		// was shown for this call. With no network, nothing is requested and no dialog is shown.
		if (isNetworkAvailble()) {
			NetInterface.getMyFarm(mHandler, WHAT_MY_FARM);
			showNetWaiting();
		}
	}
	
	private final int WHAT_MY_FARM = 1000;
	
	private NetResponseHandler2 mHandler = new NetResponseHandler2() {
		
		@Override
		public void receive(int what, boolean success, Intent intent) {
			// Unlike CustomerListActivity, there is no null check here; the dialog is expected to
			// exist because it was shown alongside the request.
			mProgressDialog.dismiss();
			List<EzMessage> templist;
			switch (what) {
			
			case WHAT_MY_FARM:
				
				templist = new ArrayList<EzMessage>();
				if (intent != null) {
					EzValue value = IntentTools.safeGetEzValueFromIntent(intent, "list");
					if (value != null) {
						EzMessage[] msges = value.getMessages();
						if (msges != null) {
							templist.addAll(Arrays.asList(msges));
						}
						for (int i = 0; i < templist.size(); i++) {
							EzMessage msg = templist.get(i);
							
							// Each message gets its own parser, and the resulting entity is both
							// stored and used straight away to build its promise line.
							FarmInfoParser lFarmInfoParser = new FarmInfoParser();
							LocalFarmEntity mEntity = lFarmInfoParser.parserInfo(msg);
							mFarmInfoList.add(mEntity); 
							
							
							String promise = mEntity.getPromise();

							LinearLayout home_intro_group = (LinearLayout) findViewById(R.id.home_intro_group);
							// Each parsed farm adds one more inflated intro_tx view to
							// home_intro_group, so a response with three farms adds three lines.
							View intro_tx = View.inflate(mContext, R.layout.intro_tx, null);
							home_intro_group.addView(intro_tx);
							// Promises are split on commas and each gets a check mark and two
							// spaces. For example, "organic,fresh" becomes "√organic  √fresh  ".
							String temp[] = promise.split(",");
							TextView intro = (TextView) intro_tx.findViewById(R.id.intro);
							intro.setText("");
						for (int index = 0; index < temp.length; index++) {
							intro.append("√"+temp[index]+"  ");
							intro.setTextColor(intro.getResources().getColor(R.color.green));
						}

						}
					
					}
				}
				break;
			}
		}
	};
	
	
	
	/**
	 * Row views come from the home_item layout and are recycled through ViewHolder. getView
	 * inflates and tags the row but binds no data to it.
	 */
	private class IntroduceAdapter extends BaseAdapter{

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
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(mContext, R.layout.home_item, null);
				holder.lImgview = (ImageView) convertView.findViewById(R.id.home_img);
				holder.lTvName = (TextView) convertView.findViewById(R.id.home_name);
				holder.lTvDescribe = (TextView) convertView.findViewById(R.id.home_describe);
				holder.lTvArea = (TextView) convertView.findViewById(R.id.home_area);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			return convertView;
		}
		
	}
	
	/**
	 *	ImageLoader属性
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Placeholder and cache settings for the logo load in onCreate: zhaipei is shown for an empty
	 * URL or a failed load.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.zhaipei)
			.showImageOnFail(R.drawable.zhaipei)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.build();
	private class ViewHolder{
		public TextView lTvName,lTvDescribe,lTvArea;
		public ImageView lImgview;
		
	}
	LinearLayout mOrderGroup;
}
