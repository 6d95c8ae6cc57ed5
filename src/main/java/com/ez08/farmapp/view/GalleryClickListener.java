/*
 * Opens a tapped gallery page in BrowserActivity with a fixed title and the url of the FarmGallery
 * at this listener's position.
 */
package com.ez08.farmapp.view;

import android.content.Intent;
import android.view.View;

import com.ez08.farmapp.activity.BrowserActivity;
import com.ez08.farmapp.entity.FarmGallery;

class GalleryClickListener implements View.OnClickListener {
	final HomeGalleryHeader header;
	/**
	 * Fixed at construction but looked up only at click time, so it must still be a valid index
	 * into header.galleries then.
	 */
	private final int position;

	GalleryClickListener(HomeGalleryHeader header, int position) {
		this.header = header;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.header.context, BrowserActivity.class);
		intent.putExtra("title", "农场动态");
		intent .putExtra("url", ((FarmGallery)this.header.galleries.get(this.position)).getUrl());
		this.header.context.startActivity(intent);
	}
}
