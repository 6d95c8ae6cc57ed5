/*
 * Asks in a dialog whether to call the footer farm's service number. Confirming passes this
 * listener to CallConfirmListener; cancelling only closes the dialog.
 */
package com.ez08.farmapp.view;

import android.app.AlertDialog;
import android.view.View;

class CallPhoneClickListener implements View.OnClickListener {
	final MyFarmFooter footer;

	CallPhoneClickListener(MyFarmFooter footer) {
		this.footer = footer;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(this.footer.context)
		.setTitle("拨打号码")
		.setMessage("是否拨打" + this.footer.farm.getServicetel()+"?")
		.setNegativeButton("取消", null)
		.setPositiveButton("确定", new CallConfirmListener(this))
		.show();
	}
	
}
