/*
 * Shows a confirmation dialog when the bound view is tapped. The negative button has no listener
 * and only closes it, while the positive button hands this listener to CallServiceDialogListener.
 */
package com.ez08.farmapp.activity;

import android.app.AlertDialog;
import android.view.View;

class AboutFarmCallListener implements View.OnClickListener {
    final AboutFarmActivity activity;

    AboutFarmCallListener(AboutFarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity).setTitle("拨打号码")
                .setMessage("是否拨打13000000000?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new CallServiceDialogListener(this))
                .show();
    }

}
