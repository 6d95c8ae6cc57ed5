/*
 * Shows only the login page inside a ViewPager and wires its three buttons to listeners that take
 * this activity. The "index" extra decides whether the visitor button appears. A "finish_to_main"
 * receiver is registered in onCreate and removed in onDestroy.
 */
package com.ez08.farmapp.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.ez08.farmapp.R;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity {
	private ViewPager viewPager;
	List<View> pageViews = new ArrayList<View>();
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_img).showImageOnFail(R.drawable.default_img)
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager_main);

		// ViewPager 界面
		viewPager = (ViewPager) findViewById(R.id.viewpager);

		// viewpager pages
		View mainPage = View.inflate(this, R.layout.viewpager_login, null);

		// pageViews layout

		pageViews.add(mainPage);

		viewPager.setAdapter(new LoginPagerAdapter(this));
		Intent intent = getIntent();
		// Only whether this is null matters; its value is never read.
		String urlString =intent.getStringExtra("index");
		
		
		// login page function
		Button imageButton1 = (Button) mainPage.findViewById(R.id.button1);
		imageButton1.setOnClickListener(new LoginToMainClickListener(this));
		Button imageButton2 = (Button) mainPage.findViewById(R.id.setpass);
		imageButton2.setOnClickListener(new LoginSetPassClickListener(this));
		Button imageButton3 = (Button) mainPage.findViewById(R.id.button3);
		// Without the extra the visitor button is shown and clickable; otherwise it is hidden and
		// left without a listener.
		if(urlString ==null){
			imageButton3.setVisibility(View.VISIBLE);
			imageButton3.setOnClickListener(new LoginVisitorClickListener(this));
			}else{
				imageButton3.setVisibility(View.GONE);
			}
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("finish_to_main");
		registerReceiver(finishReceiver, filter);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Must pair with the registration in onCreate; unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		unregisterReceiver(finishReceiver);
	}
	private BroadcastReceiver finishReceiver = new LoginFinishReceiver(this);
}
