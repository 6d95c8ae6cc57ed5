/*
 * Handles the reply to the address request of type 1001 and closes the progress dialog first. On
 * success it returns the entered contact and address to the caller with result code 1003 and
 * finishes. On failure it shows the server's msg extra or a fixed fallback toast. Other reply
 * types are ignored.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.widget.Toast;

import com.ez08.support.net.NetResponseHandler2;

class DispatchingAddressResponseHandler extends NetResponseHandler2 {
    final DiapatchingAddressActivity activity;

    DispatchingAddressResponseHandler(DiapatchingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void receive(int type, boolean isSuccess,
                        final Intent tmpIntent) {
        String msg;
        Intent nextIntent;
        switch (type) {
            case 1001:
                // The dialog is dismissed before isSuccess is checked, so it closes on both
                // outcomes.
                activity.progressDialog.dismiss();
                if (isSuccess) {
                    Toast.makeText(activity.getApplicationContext(), "设置成功",
                            Toast.LENGTH_LONG).show();
                    nextIntent = new Intent(activity.context,
                            DispatchingSetActivity.class);
                    // The fields are read when the reply arrives, not when the request was sent,
                    // so any edits made while waiting are what gets returned.
                    String userName = activity.nameEdit.getText().toString();
                    String userPhone = activity.phoneEdit.getText().toString();
                    String detail = activity.detailEdit.getText().toString();
                    String area = activity.areaText.getText().toString().trim();
                    // Area is trimmed but detail is not, and the two are joined directly, so area
                    // "X " and detail "Y" give "XY".
                    nextIntent.putExtra("area", area + detail);
                    // Four spaces separate name and phone, so "A" and "1" give "A    1".
                    nextIntent.putExtra("name", userName + "    " + userPhone);
                    activity.setResult(1003, nextIntent);// 标志位1003,返回用户名和联系方式，地址
                    activity.finish();
                } else {
                    if (tmpIntent != null) {
                        msg = tmpIntent.getStringExtra("msg");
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
