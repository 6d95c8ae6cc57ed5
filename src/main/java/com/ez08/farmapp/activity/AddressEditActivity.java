package com.ez08.farmapp.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ez08.farmapp.entity.AddressEntity;

/**
 * Edits the address passed as "editaddress" in ReceivingAddressActivity's form. "activityindex"
 * "101" (the list was a picker) becomes that form's index "102", so it returns to the picker.
 */
public class AddressEditActivity extends ReceivingAddressActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        AddressEntity address = (AddressEntity) intent.getSerializableExtra("editaddress");
        intent.putExtra("id", address.getId());
        intent.putExtra("name", address.getAddressee());
        intent.putExtra("phone", address.getPhone());
        // The add form keeps "P C D detail"; this form splits area and detail at the first space.
        String text = address.getAddress();
        String[] part = text.split(" ", 4);
        intent.putExtra("address", part.length < 4 ? text : part[0] + part[1] + part[2] + " " + part[3]);
        if ("101".equals(intent.getStringExtra("activityindex"))) {
            intent.putExtra("index", "102");
        }
        super.onCreate(savedInstanceState);
    }
}
