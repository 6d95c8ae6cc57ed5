/*
 * Lets the user enter as a visitor: it records a visitor analytics event, then opens MainActivity
 * with the boolean extra youke set to true, keeping GuideActivity open.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;

import com.analytics.event.EventTracker;

class GuideVisitorClickListener implements View.OnClickListener {
    GuideVisitorClickListener(GuideActivity activity){
        this.activity = activity;
    }

    final GuideActivity activity;

    @Override
    public void onClick(View v) {
        EventTracker.onEvent(activity, "visitor", "visitor");
        Intent	intent = new Intent(activity, MainActivity.class);
        intent.putExtra("youke", true);
        activity.startActivity(intent);
    }
}
