/*
 * Button listener for the payment timeout dialog built by CountdownRunnable. It opens
 * MyFarmDetailActivity with fragmentId 1 for the farm held in the FarmApp globals, which
 * RetailOrderDetailResponseHandler fills from its farm-detail reply. It then finishes the order
 * detail activity.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.ez08.farmapp.FarmApp;

class FarmDetailDialogClickListener implements DialogInterface.OnClickListener {

	final CountdownRunnable timerTask;
	
	FarmDetailDialogClickListener(CountdownRunnable timerTask){
		this.timerTask = timerTask;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent1 = new Intent(timerTask.activity, MyFarmDetailActivity.class);
		intent1.putExtra("farm", FarmApp.currentFarm);
		intent1.putExtra("farmid", FarmApp.currentFarmId);
		intent1.putExtra("promise", FarmApp.farmPromises);
		intent1.putExtra("fragmentId", 1);
		intent1.putExtra("name", FarmApp.userName);
		timerTask.activity.startActivity(intent1);
		timerTask.activity.finish();
	}
	
}
