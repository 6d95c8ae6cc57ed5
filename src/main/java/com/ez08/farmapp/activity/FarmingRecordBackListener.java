/*
 * Click handler that finishes the FarmingRecordActivity it was given, returning to the screen
 * below it.
 */
package com.ez08.farmapp.activity;

import android.view.View;

class FarmingRecordBackListener implements View.OnClickListener {


    FarmingRecordBackListener(FarmingRecordActivity activity) {
        this.activity = activity;
    }

    final FarmingRecordActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
