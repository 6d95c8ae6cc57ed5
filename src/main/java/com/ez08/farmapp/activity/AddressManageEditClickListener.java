/*
 * Opens the receiving-address editor for one stored address, passing its id, addressee, phone and
 * address as extras, and then closes the address list.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;

import com.ez08.farmapp.entity.AddressEntity;

class AddressManageEditClickListener implements View.OnClickListener {

    final AddressManageActivity activity;
    private final AddressEntity entity;

    AddressManageEditClickListener(AddressManageActivity activity,
                                   AddressEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent(activity, ReceivingAddressActivity.class);

        mIntent.putExtra("id", entity.getId());
        mIntent.putExtra("name", entity.getAddressee());
        mIntent.putExtra("phone", entity.getPhone());
        mIntent.putExtra("address", entity.getAddress());
        activity.startActivity(mIntent);
        // Finishing after startActivity takes the list off the back stack, so leaving the editor
        // does not return to it.
        activity.finish();
    }
}
