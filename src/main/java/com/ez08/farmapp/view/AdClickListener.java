/*
 * Opens BrowserActivity titled 农场动态 when a header banner is clicked. It links to the clicked
 * dynamic's URL, or to the farm website when the header has no dynamics.
 */
package com.ez08.farmapp.view;

import android.content.Intent;
import android.view.View;

import com.ez08.farmapp.activity.BrowserActivity;
import com.ez08.farmapp.entity.DynamicEntity;

class AdClickListener implements View.OnClickListener {
	
	final MyFarmHeader header;

	private final int position;

	AdClickListener(MyFarmHeader header, int position) {
		this.header = header;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		final Intent intent = new Intent(header.context, BrowserActivity.class);
		// With no dynamics, the only page is MyFarmHeader's placeholder, registered at position 0,
		// so the position is not used in that case.
		if (header.dynamics.size() > 0) {
			intent.putExtra("title", "农场动态");
			intent.putExtra("url",
					((DynamicEntity) header.dynamics.get(position)).getUrl());
		} else {
			intent.putExtra("title", "农场动态");
			intent.putExtra("url", header.farmEntity.getWebsite());
		}
		header.context.startActivity(intent);
	}
}
