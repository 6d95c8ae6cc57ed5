/*
 * Lists farms from the EzValue passed as the "search" extra. Each of its EzMessages is turned into
 * a LocalFarmEntity by LocalFarmMapper and added to farms, and the adapter is then told to
 * refresh. Once the list is built, item clicks go to FarmSearchResultItemClickListener and a
 * receiver listens for "recharge_order_finish". receiverRegistered records that registration so
 * that onDestroy unregisters only what was registered.
 */
package com.ez08.farmapp.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.LocalFarmEntity;
import com.ez08.farmapp.mapper.LocalFarmMapper;
import com.ez08.support.net.EzMessage;
import com.ez08.support.util.EzValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FarmSearchResultActivity extends BaseActivity {

	LocalFarmEntity farm;
	List farms = new ArrayList();
	private ListView resultList;
	private BaseAdapter resultAdapter;
	private BroadcastReceiver finishReceiver = new FarmSearchResultFinishReceiver(
			this);
	// The receiver is not registered when the result list is empty
	private boolean receiverRegistered;
	ImageLoader imageLoader = ImageLoader
			.getInstance();
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.farm)
			.showImageOnFail(R.drawable.farm)
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.farm_searchresult);
		ImageView backButton = (ImageView) findViewById(R.id.farm_searchresult_top_goback);
		backButton.setOnClickListener(new FarmSearchResultReSearchListener(
				this));
		resultList = (ListView) findViewById(R.id.farm_search_resultlist);
		resultAdapter = new FarmSearchResultAdapter(this);
		resultList.setAdapter(resultAdapter);
		EzValue value = (EzValue) getIntent().getSerializableExtra("search");
		// A missing extra only shows the empty layout; setup still continues, so the item click
		// listener and the receiver are registered.
		if (value == null) {
			
			RelativeLayout emptylayout = (RelativeLayout) findViewById(R.id.base_top_hasdata_emptyLayout);
			emptylayout.setVisibility(View.VISIBLE);
			
		}
		List messages = new ArrayList();

		if (value != null) {

			EzMessage[] msgs = value.getMessages();

			if (msgs != null) {

				messages.addAll(Arrays.asList(msgs));
				
			}

			// Covers both a null and an empty message array; returning here skips the listener and
			// receiver setup below.
			if (messages.size() == 0) {
				
				Toast.makeText(getApplicationContext(), "无数据", Toast.LENGTH_LONG)
						.show();
				return;
				
			}

			LocalFarmMapper mapper = new LocalFarmMapper();

			for (int k = 0; k < messages.size(); k++) {

				// The farm field ends up holding the last mapped entity.
				farm = mapper.fromMessage((EzMessage) messages.get(k));
				farms.add(farm);
				
			}

			// Called once, after every entity has been added.
			resultAdapter.notifyDataSetChanged();
			
		}

		resultList.setOnItemClickListener(new FarmSearchResultItemClickListener(this));
		IntentFilter filter = new IntentFilter();
		filter.addAction("recharge_order_finish");
		registerReceiver(finishReceiver, filter);
		// Set only after registerReceiver returns, so any earlier return leaves it false.
		receiverRegistered = true;
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Unregistering a receiver that was never registered throws IllegalArgumentException,
		// hence the flag check.
		if (finishReceiver != null && receiverRegistered) {
			
			unregisterReceiver(finishReceiver);
			
		}
		
	}
	
}
