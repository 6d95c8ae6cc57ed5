/*
 * Click listener that closes the address-adding screen by finishing its activity, so the screen
 * beneath it shows again.
 */
package com.ez08.farmapp.activity;

import android.view.View;

class AddAdressFinishClickListener implements View.OnClickListener {

    final AddAdressActivity activity;

    AddAdressFinishClickListener(AddAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
//			返回
        activity.finish();
    }
}
