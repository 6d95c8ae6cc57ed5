/*
 * On tap, shows a loading dialog and then sends the trimmed remark for the current farm through
 * setSetmealMemo as request type 1001.
 */
package com.ez08.farmapp.activity;

import android.view.View;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.net.NetInterface;

class DispatchingRemarkSubmitListener implements View.OnClickListener {
    final DispatchingRemarkActivity activity;

    DispatchingRemarkSubmitListener(DispatchingRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String remarkString = activity.remarkEdit.getText().toString()
                .trim();
        activity.showLoadingDialog();
        // Type 1001 is the case DispatchingRemarkResponseHandler matches to dismiss the dialog and
        // return the result.
        NetInterface.setSetmealMemo(activity.responseHandler,
                1001, FarmApp.currentFarmId, remarkString);
    }

}
