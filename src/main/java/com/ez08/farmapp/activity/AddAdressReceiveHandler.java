/*
 * Handles the server reply for saving an address. It closes the progress dialog, then opens the
 * address list on success, or on failure shows the server's message or a generic one.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.widget.Toast;

import com.ez08.support.net.NetResponseHandler2;

class AddAdressReceiveHandler extends NetResponseHandler2 {

    final AddAdressActivity activity;

    AddAdressReceiveHandler(AddAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void receive(int actionId, boolean success, Intent data) {
        // Only action 1001 is handled; replies with any other action id are ignored.
        switch(actionId){
            case 1001:{
                // The dialog is dismissed before branching so the spinner closes on success and on
                // failure alike.
                activity.progressDialog.dismiss();
                if(success) {	//成功
                    Toast.makeText(activity.getApplicationContext(), "设置成功", Toast.LENGTH_LONG).show();

                    Intent addadress = new Intent(activity.context,AddressManageActivity.class);
                    addadress.putExtra("activityindex", "101");//跳到地址管理界面
                    activity.startActivity(addadress);
                    // Finishing drops the form from the back stack once the address list has been
                    // started.
                    activity.finish();

                } else {
                    if(data != null) {
                        String msg = data.getStringExtra("msg");
                        Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "设置失败", Toast.LENGTH_LONG).show();
                    }
                }
            }break;
        }
    }

}
