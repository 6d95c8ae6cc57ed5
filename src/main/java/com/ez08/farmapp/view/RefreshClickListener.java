package com.ez08.farmapp.view;

import android.view.View;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.net.NetInterface;

class RefreshClickListener implements View.OnClickListener {
    final MyFarmFooter footer;

    RefreshClickListener(MyFarmFooter footer) {
		this.footer = footer;
	}


	@Override
	public void onClick(View v) {
		// Request code 1000 makes MyFarmResponseHandler open RechargeActivity when the reply
		// arrives.
		NetInterface.getMySetmeal2(this.footer.responseHandler, 1000, FarmApp.currentFarmId);
		this.footer.showProgressDialog();
	}
}
