/*
 * Click handler on the guide screen that opens LoginActivity and leaves GuideActivity running
 * beneath it on the back stack.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;

class GuideLoginClickListener implements View.OnClickListener {
    GuideLoginClickListener(GuideActivity activity){
        this.activity = activity;
    }

    final GuideActivity activity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
