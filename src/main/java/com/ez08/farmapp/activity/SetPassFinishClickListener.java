/*
 * Closes SetPassActivity when the attached view is clicked, with no other checks or state.
 */
package com.ez08.farmapp.activity;

import android.view.View;

class SetPassFinishClickListener implements View.OnClickListener {

    final SetPassActivity activity;

    SetPassFinishClickListener(SetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
