/*
 * Shows a farm's name and logo above a pager of dynamic banners with one indicator dot per page.
 * bindFarm fills the farm row and publishes farm data to FarmApp; it must run before bindDynamics,
 * whose image fallbacks read farmEntity. bindDynamics rebuilds adViews and indicatorViews in step
 * with dynamics and wires HeaderPagerAdapter, PageChangeListener and one AdClickListener per page.
 * It also starts a scheduler whose AutoScrollTask advances currentPage every 5 seconds and signals
 * HeaderHandler, which moves the pager. Detaching from the window stops that scheduler and
 * reattaching restarts it.
 */
package com.ez08.farmapp.view;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.activity.FarmDynamicActivity;
import com.ez08.farmapp.storage.ImageCacheConfig;
import com.ez08.farmapp.entity.DynamicEntity;
import com.ez08.farmapp.entity.LocalFarmEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MyFarmHeader extends LinearLayout implements
		View.OnClickListener {

	/**
	 * Null until the first bindDynamics. Each start replaces it with a new single-thread executor,
	 * and after shutdown it is kept so onAttachedToWindow can tell that scrolling had started.
	 */
	private ScheduledExecutorService scheduler;

	private HeaderPagerAdapter pagerAdapter;

	ViewPager viewPager;

	TextView titleView;

	ImageLoader imageLoader = ImageLoader.getInstance();

	DisplayImageOptions adOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_empty)
			.showImageOnFail(R.drawable.pic_empty).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

	DisplayImageOptions logoOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.photo_logo_default)
			.showImageOnFail(R.drawable.photo_logo_default).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

	Context context;

	LocalFarmEntity farmEntity;

	/**
	 * The header's own copy of the bound dynamics, cast to DynamicEntity on each read.
	 */
	List dynamics;

	/**
	 * Index of the page now shown. It is written on the UI thread by AutoScrollTask's posted
	 * runnable and by PageChangeListener, and read by HeaderHandler and onClick.
	 */
	int currentPage;

	/**
	 * The no-argument Handler constructor binds the handler to the looper of the thread that
	 * builds this view.
	 */
	Handler handler = new HeaderHandler(this);

	public MyFarmHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The three lists are created once, then cleared and refilled by each bind, never
		// replaced.
		dynamics = new ArrayList();
		adViews = new ArrayList();
		indicatorViews = new ArrayList();
	}

	private void startAutoScroll() {
		// Shuts down a running scheduler first, so repeated binds never leave two timers advancing
		// the pager.
		if (scheduler != null && !scheduler.isShutdown()) {
			stopAutoScroll();
		}
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// First tick 5 seconds after start, then one every 5 seconds.
		scheduler.scheduleAtFixedRate(new AutoScrollTask(this), 5, 5,
				TimeUnit.SECONDS);
	}

	private void stopAutoScroll() {
		// Needs a non-null scheduler, which both callers check. By default shutdown cancels the
		// pending periodic runs.
		scheduler.shutdown();
	}

	public void setFarm(LocalFarmEntity farmEntity) { bindFarm(farmEntity); }
	public void setDynamics(List dynamics) { bindDynamics(dynamics); }

	public void bindFarm(LocalFarmEntity farmEntity) {
		this.farmEntity = farmEntity;
		// OrderClickListener reads FarmApp.currentFarmId back as the "farmid" extra.
		FarmApp.currentFarmId = farmEntity.getId();
		// Phone and money are stored in static FarmApp fields, so the farm bound last is the one
		// the whole app sees.
		FarmApp.farmPhone = farmEntity.getPhone();
		TextView farmName = (TextView) findViewById(R.id.txt_title);
		FarmApp.farmMoney = farmEntity.getMoney();
		farmName.setText(this.farmEntity.getName());
		CircleImageView interceptImageView = (CircleImageView) findViewById(R.id.mine_header_logo_iv);
		// An empty logo skips loading and keeps the view's current image. Otherwise the URL is
		// cachePath, then the logo, then _large.
		if (!this.farmEntity.getLogo().equals("")) {
			imageLoader
					.displayImage(new StringBuilder(String.valueOf(ImageCacheConfig.cachePath))
									.append(farmEntity.getLogo())
									.append("_large")
									.toString(), interceptImageView, logoOptions);
		}
		RelativeLayout farmLayout = (RelativeLayout) findViewById(R.id.mine_header_farm_layout);
		farmLayout.setOnClickListener(this);
	}

	public void bindDynamics(List dynamics) {
		this.dynamics.clear();
		// The input is copied, so later changes to the caller's list do not reach the pager.
		this.dynamics.addAll(dynamics);
		viewPager = (ViewPager) findViewById(R.id.mine_header_viewpager);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager
				.getLayoutParams();
		// The pager is FarmApp.screenWidth wide and half as tall, e.g. 720 gives 720 x 360.
		params.width = FarmApp.screenWidth;
		params.height = FarmApp.screenWidth / 2;
		viewPager.setLayoutParams(params);
		titleView = (TextView) findViewById(R.id.mine_header_title);
		
		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.mine_header_title_layout);
		
		// An alpha of 50 out of 255 leaves the title strip's background mostly transparent.
		titleLayout.getBackground().setAlpha(50);
		LinearLayout indicator = (LinearLayout) findViewById(R.id.mine_header_indicator_layout);
		// Old dots and pages are removed first so that rebinding does not append duplicates.
		indicator.removeAllViews();
		adViews.clear();
		indicatorViews.clear();
		for (int i = 0; i < this.dynamics.size(); i++) {
			View view = View.inflate(context, R.layout.big_adv_item, null);
			ImageView adView = (ImageView) view
					.findViewById(R.id.shop_tui_item_iv);
			// A dynamic with an image id shows that image's _AD variant. Otherwise the farm image
			// is shown with the logo options, which needs farmEntity already bound.
			if(!TextUtils.isEmpty(((DynamicEntity) this.dynamics.get(i))
									.getImageid())) {
				imageLoader
				.displayImage(new StringBuilder(String.valueOf(ImageCacheConfig.cachePath))
								.append(((DynamicEntity) this.dynamics.get(i))
										.getImageid())
								.append("_AD").toString(),
						adView, adOptions);
			}
			else{
				imageLoader
				.displayImage(new StringBuilder(String.valueOf(ImageCacheConfig.cachePath))
								.append(farmEntity.getImageid())
								.append("_large").toString(),
						adView, logoOptions);
			}
			adViews.add(view);
			View indicator_item = View.inflate(context,
					R.layout.big_adv_item_2, null);
			View item_view = indicator_item
					.findViewById(R.id.shop_tui_item_view);
			indicator.addView(indicator_item);
			// Each page and its dot are added together, which keeps adViews and indicatorViews
			// aligned by index.
			indicatorViews.add(item_view);
		}
		// The first tick comes 5 seconds later. By then the branch below has left at least one
		// view in adViews, which AutoScrollTask divides by.
		startAutoScroll();
		// Highlights the first dot and shows the first title, matching PageChangeListener's
		// starting page of 0.
		if(this.dynamics.size() > 0){
			((View) indicatorViews.get(0))
			.setBackgroundResource(
					R.drawable.title_selected);
			titleView.setText(((DynamicEntity) this.dynamics.get(0))
				.getTitle());
		}
		else
		{
			// With no dynamics, one placeholder page shows the farm image; its dot is not
			// highlighted and the title text is left unchanged.
			View view = View.inflate(context, R.layout.big_adv_item, null);
			ImageView adView = (ImageView) view
					.findViewById(R.id.shop_tui_item_iv);
			imageLoader
			.displayImage(new StringBuilder(String.valueOf(ImageCacheConfig.cachePath))
							.append(farmEntity.getImageid())
							.append("_large").toString(),
					adView, logoOptions);
			adViews.add(view);
			View indicator_item = View.inflate(context,
					R.layout.big_adv_item_2, null);
			View item_view = indicator_item
					.findViewById(R.id.shop_tui_item_view);
			indicator.addView(indicator_item);
			indicatorViews.add(item_view);
		}
		pagerAdapter = new HeaderPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		// setViews runs after setAdapter, and the notifyDataSetChanged below makes the pager read
		// the count again from the filled list.
		pagerAdapter.setViews(adViews);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		// Each page gets a listener holding its own index.
		for (int i = 0; i < adViews.size(); i++) {
			((View) adViews.get(i)).setOnClickListener(new AdClickListener(this, i));
		}
		pagerAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts only a scheduler that was started and then stopped; a header that was never
		// bound stays idle.
		if (scheduler != null && scheduler.isShutdown()) {
			startAutoScroll();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the ticks while detached so that no page changes are posted for an off-screen
		// view.
		if (scheduler != null && !scheduler.isShutdown()) {
			stopAutoScroll();
		}
		super.onDetachedFromWindow();
	}

	List adViews;

	ArrayList indicatorViews;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mine_header_farm_layout:
			final Intent intent = new Intent(context, FarmDynamicActivity.class);
			// With dynamics, the link follows the page now shown; otherwise it is the farm
			// website.
			intent.putExtra("title", "农场动态").putExtra("url", dynamics.size() > 0 ? ((DynamicEntity) dynamics.get(currentPage)).getUrl() : farmEntity.getWebsite());
			context.startActivity(intent);
			break;
		}
	}
}
