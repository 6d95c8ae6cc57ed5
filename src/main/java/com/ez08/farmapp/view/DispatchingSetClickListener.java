/*
 * Opens DispatchingSetActivity from the footer's context. The farm is taken from the static
 * FarmApp.currentFarmId at click time, not from the footer, so the farm that field holds at the
 * tap is the one passed.
 */
package com.ez08.farmapp.view;

import android.content.Intent;
import android.view.View;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.activity.DispatchingSetActivity;

class DispatchingSetClickListener implements View.OnClickListener {
    final MyFarmFooter footer;

	DispatchingSetClickListener(MyFarmFooter footer) {
		this.footer = footer;
	}


	@Override
	public void onClick(View v) {
		// Starts DispatchingSetActivity, passing FarmApp.currentFarmId under the "farmid" key.
		Intent intent =new Intent(this.footer.context,DispatchingSetActivity.class);
		intent.putExtra("farmid", FarmApp.currentFarmId);
		this.footer.context.startActivity(intent);		
	}
	
	
}
