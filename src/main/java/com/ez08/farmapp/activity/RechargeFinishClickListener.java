/*
 * Click handler that closes the recharge screen without any other action.
 */
package com.ez08.farmapp.activity;

import android.view.View;

class RechargeFinishClickListener implements View.OnClickListener {
	final RechargeActivity activity;

	RechargeFinishClickListener(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
