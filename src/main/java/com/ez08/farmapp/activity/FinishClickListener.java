/*
 * Click listener that closes the ActivationActivity it was built with, whatever view it is
 * attached to.
 */
package com.ez08.farmapp.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	
    final ActivationActivity activity;
    
    FinishClickListener(ActivationActivity activity) {
        this.activity = activity;
    }
    
    @Override
	public void onClick(View view) {
		activity.finish();
	}
}
