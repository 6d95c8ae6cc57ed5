package com.ez08.farmapp.activity;

import android.view.View;

/**
 * Header back of the recharge result: closes it, as the back key does.
 */
class BackClickListener implements View.OnClickListener {
    final RechargeResultActivity activity;

    BackClickListener(RechargeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
