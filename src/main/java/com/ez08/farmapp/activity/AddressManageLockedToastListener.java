/*
 * Shows the same long toast as the locked-hint listener: an address tied to a farm membership
 * package cannot be edited for now.
 */
package com.ez08.farmapp.activity;

import android.view.View;
import android.widget.Toast;

class AddressManageLockedToastListener implements View.OnClickListener {

    final AddressManageActivity activity;

    AddressManageLockedToastListener(AddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity.getApplicationContext(), "该地址已绑定农场会员套餐，暂时无法修改", Toast.LENGTH_LONG)
                .show();
    }
}
