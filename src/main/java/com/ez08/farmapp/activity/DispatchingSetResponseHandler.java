/*
 * Handles the two replies of the settings screen. Type 1001 answers the price and start-time
 * request; on success it marks completionFlags[2] and shows weekString in dateText. Type 1002
 * answers the final submission; on success it broadcasts the "recharge_order_finish" action and
 * finishes. Both cases dismiss loadingDialog first, and on failure they show the server's msg
 * extra or a fallback toast.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.widget.Toast;

import com.ez08.support.net.NetResponseHandler2;

class DispatchingSetResponseHandler extends NetResponseHandler2 {
    final DispatchingSetActivity activity;

    DispatchingSetResponseHandler(DispatchingSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void receive(int type, boolean isSuccess,
                        Intent tmpIntent) {
        switch (type) {
            case 1001:

                activity.loadingDialog.dismiss();
                if (isSuccess) {
                    Toast.makeText(activity.getApplicationContext(), "设置成功",
                            Toast.LENGTH_LONG).show();
                    // The array needs at least three slots, and only index 2 is set here, only on
                    // success.
                    activity.completionFlags[2] = true;
                    // DispatchingSetPriceDialogListener stored weekString just before the request,
                    // so the date text reflects the option chosen for that request.
                    activity.dateText.setText(activity.weekString);
                } else {
                    if (tmpIntent != null) {
                        String msg = tmpIntent.getStringExtra("msg");
                        Toast.makeText(activity.getApplicationContext(), msg,
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity.getApplicationContext(),
                                "设置失败", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 1002:
                activity.loadingDialog.dismiss();
                if (isSuccess) {
                    Toast.makeText(activity.getApplicationContext(), "提交成功",
                            Toast.LENGTH_LONG).show();
                    Intent tmpIntent2 = new Intent();
                    // Sent before finish(), so receivers registered for this action learn of the
                    // success as this screen closes.
                    tmpIntent2.setAction("recharge_order_finish");
                    activity.sendBroadcast(tmpIntent2);
                    activity.finish();

                } else {
                    if (tmpIntent != null) {
                        String msg = tmpIntent.getStringExtra("msg");
                        Toast.makeText(activity.getApplicationContext(), msg,
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity.getApplicationContext(),
                                "设置失败", Toast.LENGTH_LONG).show();
                    }
                }

                break;
            default:
                break;
        }

    }
}
