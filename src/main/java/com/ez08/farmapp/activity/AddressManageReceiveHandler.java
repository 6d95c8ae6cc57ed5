/*
 * Turns the server's address-list reply into AddressEntity objects on the manage screen. It stores
 * the status array and the count, refreshes the list, and shows or hides the offline layout.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.ez08.farmapp.entity.AddressEntity;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class AddressManageReceiveHandler extends NetResponseHandler2 {

    final AddressManageActivity activity;

    AddressManageReceiveHandler(AddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void receive(int actionId, boolean success, Intent data) {
        switch(actionId){
            // Action 1000 carries the address list; every other id is ignored.
            case 1000:{
                activity.progressDialog.dismiss();
                // The list is cleared first so old rows never survive a reload, even when the
                // reply has no data.
                activity.addresses.clear();
                List<EzMessage> list = new ArrayList<EzMessage>();
                if (data != null) {
                    // This is read before the list check, so statuses is replaced whenever data
                    // exists; it becomes null if the "type" extra is missing.
                    activity.statuses = data.getIntArrayExtra("type");
                    EzValue value = IntentTools.safeGetEzValueFromIntent(data, "list");
                    if (value != null) {
                        EzMessage[] messages = value.getMessages();
                        // A null message array leaves the list empty, which still counts as a
                        // loaded list with zero addresses.
                        if (messages != null) {
                            list.addAll(Arrays.asList(messages));
                        }
                        for (int i = 0; i < list.size(); i++) {
                            EzMessage message = list.get(i);
                            // Null entries are skipped and produce no entity.
                            if (message != null) {
                                AddressEntity entity = activity.parseAddress(message);
                                activity.addresses.add(entity);
                            }
                        }
                        activity.addressCount = list.size();
                        Log.e("AddressManageActivity", "size=" + activity.addressCount);
                        // refreshList runs only after both addresses and addressCount have been
                        // updated.
                        activity.refreshList();
                        activity.offlineLayout.setVisibility(View.GONE);
                    } else {
                        activity.offlineLayout.setVisibility(View.VISIBLE);
                    }
                }
            } break;
        }
    }

}
