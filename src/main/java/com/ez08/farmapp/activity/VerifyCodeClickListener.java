/*
 * When clicked, and if the network check passes, sends the code typed into the identify_code view
 * for checking. It builds a checkvcode intent with the vcode extra, issues it with reply code 100
 * to the activity's responseHandler, and hands the request id to showWaitDialog.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;

import com.ez08.farmapp.R;
import com.ez08.farmapp.util.ResourceStrings;
import com.ez08.support.net.EzNet;

class VerifyCodeClickListener implements View.OnClickListener {

    final SetPassActivity activity;

    VerifyCodeClickListener(SetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkNetwork()) {
            String checkCode = ResourceStrings.getString(activity, R.id.identify_code);
            Intent intent = new Intent("ez08.auth.ver2.checkvcode");
            intent.putExtra("vcode", checkCode);
            int reqId = EzNet.Request(intent, activity.responseHandler, 100, 2, 0L);
            activity.showWaitDialog(reqId);
        }
    }
}
