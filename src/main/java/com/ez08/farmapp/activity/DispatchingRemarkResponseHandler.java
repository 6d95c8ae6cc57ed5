/*
 * Handles the reply to the remark save of type 1001 and closes the progress dialog first. On
 * success it returns the trimmed remark under "content" with result code 1001 and finishes. On
 * failure it shows the server's msg extra or a fallback toast.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.widget.Toast;

import com.ez08.support.net.NetResponseHandler2;

class DispatchingRemarkResponseHandler extends NetResponseHandler2 {
    final DispatchingRemarkActivity activity;

    DispatchingRemarkResponseHandler(DispatchingRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void receive(int type, boolean isSuccess,
                        Intent tmpIntent) {
        switch (type) {
            // set remark to server
            case 1001:
                // Dismissed first, so the dialog closes whether or not the save succeeded.
                activity.progressDialog.dismiss();
                if (isSuccess) {
                    Toast.makeText(activity.getApplicationContext(), "设置成功",
                            Toast.LENGTH_LONG).show();
                    Intent tmpIntent2 = new Intent(activity,
                            DispatchingSetActivity.class);
                    // Read from remarkEdit at reply time and trimmed the same way
                    // DispatchingRemarkSubmitListener trims it, so the returned text matches what
                    // was sent unless it was edited while waiting.
                    tmpIntent2.putExtra("content", activity.remarkEdit
                            .getText().toString().trim());
                    activity.setResult(1001, tmpIntent2);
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
