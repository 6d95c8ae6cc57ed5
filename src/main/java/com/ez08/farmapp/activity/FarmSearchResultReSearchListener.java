/*
 * Click handler that opens a fresh FarmSearchActivity and finishes the result screen, so the
 * result screen is not left on the back stack.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;

class FarmSearchResultReSearchListener implements View.OnClickListener {
    FarmSearchResultReSearchListener(FarmSearchResultActivity activity){
        this.activity = activity;
    }

    final FarmSearchResultActivity activity;

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, FarmSearchActivity.class);
        activity.startActivity(i);
        activity.finish();
    }
}
