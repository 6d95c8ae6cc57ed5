/*
 * Builds the swipe menu for each message row: a single red delete item, 90 dp wide, with a white
 * title, which DeleteMenuItemListener handles when tapped.
 */
package com.ez08.farmapp.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.ez08.farmapp.view.swiplist.SwipeMenu;
import com.ez08.farmapp.view.swiplist.SwipeMenuCreator;
import com.ez08.farmapp.view.swiplist.SwipeMenuItem;

class DeleteMenuCreator implements SwipeMenuCreator {
	final MessageActivity activity;

	DeleteMenuCreator(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void createMenu(SwipeMenu menu) {
		// create "delete" item
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
		// set item background
		deleteItem
				.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// set item width
		deleteItem.setWidth(activity.dpToPx(90));
		// The title is the Chinese word for delete; the width above goes through activity.dpToPx,
		// so 90 dp scales with screen density.
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(18);
		deleteItem.setTitleColor(Color.WHITE);
		// add to menu
		menu.addMenuItem(deleteItem);
	}
}
