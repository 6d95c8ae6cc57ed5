/*
 * Handles the network reply to a feedback submission from FeedBackActivity by showing a success or
 * failure toast. Response code 1000 clears the input on success and stays on the screen. Code 1001
 * returns the trimmed text to the caller with result code 100 and then finishes. Any other code
 * only dismisses the loading dialog.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.widget.Toast;

import com.ez08.support.net.NetResponseHandler2;

class FeedBackResponseHandler extends NetResponseHandler2 {
    FeedBackResponseHandler(FeedBackActivity activity){
        this.activity = activity;
    }

    final FeedBackActivity activity;

    @Override
    public void receive(int responseCode, boolean success, Intent intent) {


        // The dialog is dismissed before the switch, so it closes for every response code.
        activity.loadingDialog.dismiss();

        switch (responseCode ){
            case 1000:

                if(success){
                    Toast.makeText(activity.getApplicationContext(), "提交成功!", Toast.LENGTH_LONG).show();
                    activity.contentEdit.setText("");
                } else{
                    Toast.makeText(activity.getApplicationContext(), "提交失败!", Toast.LENGTH_LONG).show();
                }
                break;
            case 1001:
                if (success) {
                    Toast.makeText(activity.getApplicationContext(), "提交成功!", Toast.LENGTH_LONG).show();
                    Intent	i = new Intent ();
                    i.putExtra("content", activity.contentEdit.getText().toString().trim());
                    activity.setResult(100,i);
                    activity.finish();
                }else {
                    Toast.makeText(activity.getApplicationContext(), "提交失败!", Toast.LENGTH_LONG).show();
                }
        }
    }
}
