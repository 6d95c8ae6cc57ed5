/*
 * Moves the header's pager to header.currentPage on every message, whatever the message holds;
 * AutoScrollTask sends empty messages after advancing that page.
 */
package com.ez08.farmapp.view;

import android.os.Handler;
import android.os.Message;

class HeaderHandler extends Handler {

	final MyFarmHeader header;

	HeaderHandler(MyFarmHeader header) {
		this.header = header;
	}

	@Override
	public void handleMessage(Message msg) {
		header.viewPager.setCurrentItem(header.currentPage);
	}

}
