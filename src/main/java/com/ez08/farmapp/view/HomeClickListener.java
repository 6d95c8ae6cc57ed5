/*
 * Records a "search" analytics event, then starts HomeActivity from the footer's context; the
 * event is logged before the navigation on every tap.
 */
package com.ez08.farmapp.view;

import android.content.Intent;
import android.view.View;

import com.analytics.event.EventTracker;
import com.ez08.farmapp.activity.HomeActivity;

class HomeClickListener implements View.OnClickListener {
    final MyFarmFooter footer;

	HomeClickListener(MyFarmFooter footer) {
		this.footer = footer;
	}


	@Override
	public void onClick(View v) {
		EventTracker.onEvent(footer.context, "search", "search");
		Intent intent = new Intent(this.footer.context, HomeActivity.class);
        this.footer.context.startActivity(intent);
	}
	
	
}
