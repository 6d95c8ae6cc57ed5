/*
 * Click handler on the guide screen that opens SetPassActivity with no extras, unlike the
 * activation path, which also passes an activation flag.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;

class GuideSetPassClickListener implements View.OnClickListener {
    GuideSetPassClickListener(GuideActivity activity){
        this.activity = activity;
    }

    final GuideActivity activity;

    @Override
    public void onClick(View v) {
        Intent	intent = new Intent(activity, SetPassActivity.class);
        activity.startActivity(intent);
    }
}
