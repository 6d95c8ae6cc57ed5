/*
 * Moves the header's ViewPager to header.currentIndex on every message, whatever the message
 * holds, on the thread this handler belongs to.
 */
package com.ez08.farmapp.view;

import android.os.Handler;
import android.os.Message;

class GalleryHandler extends Handler {
	final HomeGalleryHeader header;

	GalleryHandler(HomeGalleryHeader header) {
		this.header = header;
	}
	@Override
	public void handleMessage(Message msg) {
		this.header.viewPager.setCurrentItem(this.header.currentIndex);
	}
}
