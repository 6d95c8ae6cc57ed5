/*
 * Click handler that calls finish on the activity it was built with, closing that screen on any
 * click.
 */
package com.ez08.farmapp.activity;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final AboutFarmActivity activity;

    FinishOnClickListener(AboutFarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
