/*
 * Opens the receiving-address editor for one address with its id, addressee, phone and address,
 * plus an index extra of "102", and then finishes the list screen.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;

import com.ez08.farmapp.entity.AddressEntity;

class AddressManageEditIndexClickListener implements
        View.OnClickListener {

    final AddressManageActivity activity;
    private final AddressEntity entity;

    AddressManageEditIndexClickListener(AddressManageActivity activity,
                                        AddressEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // 跳到编辑地址页面
        Intent mIntent = new Intent(activity, ReceivingAddressActivity.class);
        mIntent.putExtra("id", entity.getId());
        mIntent.putExtra("name", entity.getAddressee());
        mIntent.putExtra("phone", entity.getPhone());
        mIntent.putExtra("address", entity.getAddress());
        // This is the only extra that differs from AddressManageEditClickListener; both send the
        // same four address fields.
        mIntent.putExtra("index", "102");
        activity.startActivity(mIntent);
        activity.finish();
    }
}
