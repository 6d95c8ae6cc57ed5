/*
 * Calls NetInterface.setDeliveryTimeSetting for FarmApp.currentFarmId with zeros for the remaining
 * arguments. The reply goes to the footer's responseHandler under request code 1009.
 */
package com.ez08.farmapp.view;

import android.view.View;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.net.NetInterface;

class ModifyRequestClickListener implements View.OnClickListener {
    final MyFarmFooter footer;

    ModifyRequestClickListener(MyFarmFooter footer) {
		this.footer = footer;
	}


	@Override
	public void onClick(View v) {
		NetInterface.setDeliveryTimeSetting(footer.responseHandler, 1009, FarmApp.currentFarmId, 0, 0L, 0L);
	}
	
	
}
