package com.ez08.farmapp.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.LocalFarmEntity;

/**
 * Activity for displaying farm photos in a grid view.
 * If the farm has no photos, shows an empty state layout.
 */
public class FarmPhotoActivity extends BaseActivity {

	private LocalFarmEntity farm;
	private ImageView backButton;
	/**
	 * Set only when the farm has a non-empty picture string; otherwise it stays null.
	 */
	public String[] pictureUrls;
	private FarmPhotoImageAdapter photoAdapter;
	private LinearLayout emptyLayout;
	ImageLoader imageLoader = ImageLoader
			.getInstance();
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.photo)
			.showImageOnFail(R.drawable.photo)
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	private ScrollView contentScroll;
	private String farmId;
	private GridView photoGrid;

	/**
	 * Loads farm photos from the farm entity's picture URLs.
	 * If pictures are available, splits comma-separated URLs and
	 * sets up the grid view with click listeners.
	 * If no pictures, shows the empty state layout.
	 */
	private void loadPictures() {

		farm.getPictures();

		// A null or empty picture string shows the empty layout. For example, "a.jpg,b.jpg" splits
		// into two URLs, and split drops trailing empty pieces.
		if (farm.getPictures() == null
				|| farm.getPictures().equals("")) {

			contentScroll.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			
		}
		else {
			
			contentScroll.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			pictureUrls = farm.getPictures().split(",");
			photoAdapter = new FarmPhotoImageAdapter(this, this);
			photoGrid.setAdapter(photoAdapter);
			photoGrid.setOnItemClickListener(new FarmPhotoItemClickListener(
					this));
			
		}

	}

	/**
	 * Duration 0 is Toast.LENGTH_SHORT. The toast appears on every false result.
	 */
	@Override
	public boolean isNetworkAvailable() {
		// Check network availability and show a toast when none is available
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();

		if (info != null && info.isAvailable()) {

			return true;

		} else {
			
			Toast.makeText(this, "没有可用网络", 0).show();
			return false;
			
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.farmer_farmphoto);
		Intent intent = getIntent();

		// Get the farm data from the application-level current farm
		farm = FarmApp.currentFarm;
		farmId = intent.getStringExtra("farmid");
		photoGrid = (GridView) findViewById(R.id.farmer_photo_grid);
		backButton = (ImageView) findViewById(R.id.farmer_photo_top_goback);
		emptyLayout = (LinearLayout) findViewById(R.id.farmer_photo_isempty);
		contentScroll = (ScrollView) findViewById(R.id.farmer_photo_scroll);
		// Set click listener to close this activity
		backButton.setOnClickListener(new FarmPhotoCloseListener(this));

		// Load and display the farm photos
		loadPictures();

	}
}
