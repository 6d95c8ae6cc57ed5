/*
 * Opens LoginToMainActivity from the guide screen on click; the guide is not finished, so pressing
 * back returns to it.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;

class GuideLoginToMainClickListener implements View.OnClickListener {
    GuideLoginToMainClickListener(GuideActivity activity){
        this.activity = activity;
    }

    final GuideActivity activity;

    @Override
    public void onClick(View v) {
        Intent	intent = new Intent(activity, LoginToMainActivity.class);
        activity.startActivity(intent);
    }
}
