/*
 * Chooses between a first-run intro and the login page, using a "first" flag in the "viewpager"
 * preferences. On first run the three intro pages go into pageViews and the flag is written false,
 * so every later launch shows only the login page. Click listeners are wired on the third intro
 * page's exit button and on the three login buttons in both cases. A receiver for "finish_to_main"
 * lives from onCreate to onDestroy.
 */
package com.ez08.farmapp.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ez08.farmapp.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

	private ViewPager viewPager;
	List<View> pageViews = new ArrayList<View>();
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_img).showImageOnFail(R.drawable.default_img)
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager_main);
		// 多次非首次进入app，登陆界面
		SharedPreferences setting = getSharedPreferences("viewpager",0);
		// The default of true makes a fresh install, which has no stored value, take the intro
		// path.
		boolean user_first = setting.getBoolean("first", true);

		// ViewPager 界面
		viewPager = (ViewPager) findViewById(R.id.viewpager);

		// viewpager pages
		View mainPage = View.inflate(this, R.layout.viewpager_login, null);
		View pageView1= View.inflate(this, R.layout.viewpager1, null);
		View pageView2 = View.inflate(this, R.layout.viewpager2, null);
		View pageView3 = View.inflate(this, R.layout.viewpager3, null);

		// pageViews layout
		if (user_first) {
			pageViews.add(pageView1);
			pageViews.add(pageView2);
			pageViews.add(pageView3);
			
			SharedPreferences.Editor editor = setting.edit();
			editor.putBoolean("first", false);
			// commit() writes synchronously, so the flag is stored before this method goes on.
			editor.commit();
		} else {
			pageViews.add(mainPage);
		}
		viewPager.setAdapter(new GuidePagerAdapter(this));
		Intent intent = getIntent();
		String urlString =intent.getStringExtra("index");
	
		// login page function
		ImageView guidexitImageview = (ImageView) pageView3.findViewById(R.id.guide_exit_btn);
		guidexitImageview.setOnClickListener(new GuideLoginClickListener(this));
		
		Button imageButton1 = (Button) mainPage.findViewById(R.id.button1);
		imageButton1.setOnClickListener(new GuideLoginToMainClickListener(this));
		Button imageButton2 = (Button) mainPage.findViewById(R.id.setpass);
		imageButton2.setOnClickListener(new GuideSetPassClickListener(this));
		Button imageButton3 = (Button) mainPage.findViewById(R.id.button3);
		// With no "index" extra the visitor button is shown and wired; with one it is hidden and
		// gets no listener.
		if(urlString ==null){
		imageButton3.setVisibility(View.VISIBLE);
		imageButton3.setOnClickListener(new GuideVisitorClickListener(this));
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
		unregisterReceiver(finishReceiver);
	}
	/**
	 * Field initialisers run when the activity is constructed, so the receiver exists before
	 * onCreate registers it.
	 */
	private BroadcastReceiver finishReceiver = new GuideFinishReceiver(this);
}
