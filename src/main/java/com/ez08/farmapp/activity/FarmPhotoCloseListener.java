/*
 * Closes the photo activity on any tap of the bound view; no result is set here.
 */
package com.ez08.farmapp.activity;

import android.view.View;

class FarmPhotoCloseListener implements View.OnClickListener {
    final FarmPhotoActivity activity;

    FarmPhotoCloseListener(FarmPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
