/*
 * Shows a farm's recently listed commodities. onCreate sends one getRecentCommodity request for
 * the farmid extra and shows a loading dialog. The reply turns each listdata entry into a
 * RecentlyEntity holding image id, name and standard and appends it to recentlyList. refreshList
 * then rebuilds the rows from the whole list. The back button closes the screen.
 */
package com.ez08.farmapp.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.RecentlyEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.storage.ImageCacheConfig;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.EzParcelData;
import com.ez08.support.net.NetResponseHandler2;

import java.util.ArrayList;
import java.util.List;

public class SetRecentlyActivity extends BaseActivity implements
		View.OnClickListener {
	Dialog loadingDialog;
	private final int requestCode = 1002;
	/**
	 * Dismisses and clears the dialog on every reply. A non-zero exception code or missing
	 * listdata shows the server's message instead of rows; a null reply is ignored silently.
	 */
	private NetResponseHandler2 responseHandler = new NetResponseHandler2() {
		@Override
		public void onResult(boolean isSuccess, EzMessage result) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			if (result == null) {
				return;
			}
			switch (result.getRequestCode()) {
			case requestCode:
				if (result.getExpCode() != 0) {
					Toast.makeText(getApplicationContext(),
							result.getExpMessage(), Toast.LENGTH_SHORT)
							.show();
				} else {
					EzParcelData ezData = result.getKVData("listdata");
					if (ezData == null) {
						Toast.makeText(getApplicationContext(),
								result.getExpMessage(), Toast.LENGTH_SHORT)
								.show();
						return;
					}
					// Entries are appended without clearing the list; onCreate sends only one
					// request, so nothing is listed twice.
					for (int i = 0; i < ezData.arrayList.size(); i++) {
						EzMessage message = ezData.arrayList.get(i);
						RecentlyEntity oItem = buildEntity(message);
						recentlyList.add(oItem);
					}
					refreshList();
				}
				break;
			default:
				break;
			}
		}
	};
	// 声明一个List集合对象
	List recentlyList = new ArrayList();

	/**
	 * Reads three string values, each with an empty-string default.
	 */
	final RecentlyEntity buildEntity(final EzMessage item) {
		RecentlyEntity entity = new RecentlyEntity();
		entity.setImageid(item.getKVData("imageid").getStringWithDefault(""));
		entity.setName(item.getKVData("name").getStringWithDefault(""));
		entity.setStandard(item.getKVData("standard").getStringWithDefault(""));
		return entity;
	}

	TextView titleText;
	private LinearLayout listContainer;
	private ImageView backButton;
	private String farmId;

	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.lanmu_default_image)
			.showImageOnFail(R.drawable.lanmu_default_image)
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setrecently);
		listContainer = (LinearLayout) findViewById(R.id.program_setting);
		backButton = (ImageView) findViewById(R.id.backToDetailButton);
		titleText = (TextView) findViewById(R.id.setrecently_title);
		backButton.setOnClickListener(this);
		Intent mIntent = getIntent();
		farmId = mIntent.getStringExtra("farmid");
		// The request goes out before the dialog is shown; the reply callback checks the dialog
		// for null before dismissing it.
		NetInterface.getRecentCommodity(responseHandler, requestCode, farmId);
		showLoading();
	}

	private void showLoading() {
		loadingDialog = LoadingDialogs.create(this, "");
		loadingDialog.show();
	}

	/**
	 * Clears the container and inflates one row per entity, in list order.
	 */
	final void refreshList() {
		listContainer.removeAllViews();
		for (int i = 0; i < recentlyList.size(); i++) {
			View view = View.inflate(this, R.layout.setrecently_item_layout,
					null);
			listContainer.addView(view);
			RecentlyEntity entity = (RecentlyEntity) recentlyList.get(i);
			ImageView imageV = (ImageView) view
					.findViewById(R.id.setrecently_item_image);
			// An empty image id skips loading, so the row keeps its layout image. Otherwise the
			// large variant is fetched from ImageCacheConfig.cachePath plus the id and "_large",
			// with the default image shown while loading or on failure.
			if(!entity.getImageid().equals("")){
				imageLoader.displayImage(ImageCacheConfig.cachePath+ entity.getImageid() + "_large",imageV, displayOptions);
			}
			TextView nameTextV = (TextView) view
					.findViewById(R.id.setrecently_item_namecontent);
			nameTextV.setText(entity.getName());
			TextView standardTextV = (TextView) view
					.findViewById(R.id.setrecently_item_standardcontent);
			standardTextV.setText(entity.getStandard());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backToDetailButton:
			finish();
			break;

		default:
			break;
		}

	}
}
