/*
 * Shows a banner row of gallery images in a ViewPager, with one indicator per image and a title
 * line. setGalleries inflates one page and one indicator per FarmGallery and loads each non-empty
 * image id from ImageCacheConfig.cachePath plus the id plus "_AD" with the shared ImageLoader. It
 * then installs an adapter, a page listener and per-page click listeners, all built around this
 * view. startAutoScroll runs GalleryAutoScroller every 5 seconds on a single background thread;
 * the schedule stops on detach and restarts on reattach only if it had been started before.
 */
package com.ez08.farmapp.view;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.FarmGallery;
import com.ez08.farmapp.storage.ImageCacheConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HomeGalleryHeader extends LinearLayout implements View.OnClickListener{
	Context context;
	TextView titleText;
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Pages show a transparent placeholder while loading and on failure, and loaded images are
	 * cached both in memory and on disk.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.farm_transparent) 
			.showImageOnFail(R.drawable.farm_transparent)		
			.cacheInMemory(true)				
			.cacheOnDisk(true)				
			.considerExifParams(true)				
			.build();
	ViewPager viewPager;

	int currentIndex;

	private GalleryPagerAdapter pagerAdapter;

	Handler handler = new GalleryHandler(this);
	
	List<FarmGallery> galleries;

	List<View> pageViews;

	ArrayList<View> indicators;

	private ScheduledExecutorService scheduler;


	/**
	 * Leaves context and the three lists null, while setGalleries uses all of them.
	 */
	public HomeGalleryHeader(Context context) {
		super(context);
	}

	public HomeGalleryHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		galleries = new ArrayList<FarmGallery>();
		pageViews = new ArrayList<View>();

		indicators = new ArrayList<View>();
	}

	private void startAutoScroll(){
		// Shutting down the old scheduler first keeps repeated setGalleries calls from stacking
		// timers; the first tick comes 5 seconds after the start.
		if(scheduler != null) scheduler.shutdownNow();
		scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(new GalleryAutoScroller(this), 5, 5, TimeUnit.SECONDS);
	}
	public void setGalleries(List<FarmGallery> galleryList)
	{
		this.galleries = galleryList;
		// Children are looked up here, so this must run after the viewpager, title and indicator
		// views are inflated into this view, and the pager's parent must be a RelativeLayout for
		// the cast below.
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
		layoutParams.width  = FarmApp.screenWidth;
		// The pager is screen-wide and half as tall; for example, a width of 1080 px gives a
		// height of 540 px.
		layoutParams.height = FarmApp.screenWidth/2;
		viewPager.setLayoutParams(layoutParams);

		titleText = (TextView)findViewById(R.id.title); 
		LinearLayout indicatorLayout = (LinearLayout)findViewById(R.id.indicator);

		// Clearing first makes a second call replace the pages and indicators rather than append
		// to them.
		indicators.clear();
		pageViews.clear();
		indicatorLayout.removeAllViews();
		for(int i = 0; i < galleries.size(); i++)
		{
			View galleryItem = View.inflate(context, R.layout.homegallery_item, null);
			ImageView itemImage = (ImageView) galleryItem.findViewById(R.id.item_img);
			if(!TextUtils.isEmpty(((FarmGallery)galleries.get(i)).getImageid()))
				imageLoader.displayImage(ImageCacheConfig.cachePath+((FarmGallery)galleries.get(i)).getImageid()+"_AD", itemImage, displayOptions);
			Log.e("我的ImageId", "我的ImageId:"+((FarmGallery)galleries.get(i)).getImageid());
			pageViews.add(galleryItem);

			View indicatorView = View.inflate(context, R.layout.indicator_item, null);
			View indecator = indicatorView.findViewById(R.id.indecator);
			indicatorLayout.addView(indicatorView);
			indicators.add(indecator);
		}

		// Mark the first indicator as selected
		if(!indicators.isEmpty())
			((View)indicators.get(0)).setBackgroundResource(R.drawable.indicator_selected);
		
		pagerAdapter = new GalleryPagerAdapter(this); 
		viewPager.setAdapter(pagerAdapter); 
		
		startAutoScroll();

		if(!galleries.isEmpty())
			titleText.setText(((FarmGallery)galleries.get(0)).getTitle());
		viewPager.setOnPageChangeListener(new GalleryPageListener(this));


		for(int i = 0; i < pageViews.size(); i++){
			View v = pageViews.get(i);
			v.setOnClickListener(new GalleryClickListener(this, i));
		}
	}

	@Override
	public void onClick(View v) {

	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Only a scheduler shut down by onDetachedFromWindow restarts here; before the first
		// setGalleries it is null, so nothing starts.
		if(scheduler != null && scheduler.isShutdown()) startAutoScroll();
	}
	@Override
	protected void onDetachedFromWindow() {
		if(scheduler != null) scheduler.shutdownNow();
		super.onDetachedFromWindow();
	}
}
