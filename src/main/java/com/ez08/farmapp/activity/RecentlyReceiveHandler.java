/*
 * Rebuilds SetRecentlyActivity's recentlyList from reply 1002. It dismisses loadingDialog, clears
 * the list, turns each message under the intent's deliverys value into an entity through
 * buildEntity, and then calls refreshList. Other reply codes are ignored.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;

import com.ez08.farmapp.entity.RecentlyEntity;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class RecentlyReceiveHandler extends NetResponseHandler2 {

    private final SetRecentlyActivity activity;

    RecentlyReceiveHandler(SetRecentlyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void receive(int what, boolean succeed, Intent intent) {

        switch (what) {
            case 1002:
                activity.loadingDialog.dismiss();
                // The list is cleared before the intent is checked, so a null intent leaves it
                // empty with no refreshList call.
                activity.recentlyList.clear();
                EzMessage[] messages = null;
                List<EzMessage> msgList = new ArrayList<EzMessage>();
                if (intent != null) {
                    EzValue val = IntentTools.safeGetEzValueFromIntent(intent,
                            "deliverys");
                    if (val != null) {
                        messages = val.getMessages();
                        // A value whose message array is null yields an empty msgList, so
                        // refreshList still runs, on an empty list.
                        if (messages != null)
                            msgList.addAll(Arrays.asList(messages));

                        for (int i = 0; i < msgList.size(); i++) {
                            EzMessage m = msgList.get(i);
                            RecentlyEntity e = activity.buildEntity(m);
                            activity.recentlyList.add(e);
                        }
                        activity.refreshList();
                    } else {
                        // A missing deliverys value shows titleText instead of refreshing.
                        activity.titleText.setVisibility(View.VISIBLE);

                    }
                }
                break;
        }
    }
}
