/*
 * Scroll callback that fades the header and the back button in RetailCommodityDetailActivity
 * according to the product image's on-screen top y. It uses offsetY and imageHeight, and swaps the
 * back button drawable once the scroll passes offsetY.
 */
package com.ez08.farmapp.activity;

import com.ez08.farmapp.R;
import com.ez08.farmapp.view.Callback;

class DetailScrollListener implements Callback {

	final RetailCommodityDetailActivity activity;
	
	DetailScrollListener(RetailCommodityDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onAction() {
		int[] location = new int[2];
		
		activity.imageView.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		if (y > 0) {
			// With offsetY 100, imageHeight 400 and y 100, alpha is 0.5, so the header and the
			// back button both end up at 0.5.
			float alpha = (float) ((y + activity.offsetY) * 1.0 / activity.imageHeight);
			activity.setViewAlpha(activity.headerLayout, 1 - alpha);
			activity.backButton.setImageResource(R.drawable.detail_back_button);
			activity.setViewAlpha(activity.backButton, alpha);
		} else if (y <= 0) {
			int newy = -1 * y;
			// Within the first offsetY pixels of upward scroll, alpha shrinks as newy grows: newy
			// 60 gives (100-60)/400 = 0.1.
			if (newy <= activity.offsetY) {
				float alpha = (float) ((activity.offsetY - newy) * 1.0 / activity.imageHeight);
				activity.setViewAlpha(activity.headerLayout, 1 - alpha);
				activity.backButton.setImageResource(R.drawable.detail_back_button);
				activity.setViewAlpha(activity.backButton, alpha);
			} else if (activity.offsetY < newy
					&& newy < activity.imageHeight + activity.offsetY) {
				activity.setViewAlpha(activity.headerLayout, 1);
				activity.backButton.setImageResource(R.drawable.detail_back_new_button);
				// Past offsetY the header is fully shown and the new back button fades in: newy
				// 300 gives (300-100)/400 = 0.5.
				float alpha = (float) ((newy - activity.offsetY) * 1.0 / activity.imageHeight);
				activity.setViewAlpha(activity.backButton, alpha);
			} else {
				// From imageHeight + offsetY onward, both views stay fully opaque.
				activity.setViewAlpha(activity.headerLayout, 1);
				activity.backButton.setImageResource(R.drawable.detail_back_new_button);
				activity.setViewAlpha(activity.backButton, 1);
			}
		}
	}
	
}
