/*
 * Each reply first closes the loading dialog if one exists and is showing. For type 1000 with an
 * intent, a missing list value clears the results and shows the empty and history views. A list
 * with messages is mapped through LocalFarmMapper into searchResults, replacing the earlier
 * results, and a click listener is attached for them. A null intent changes nothing beyond closing
 * the dialog.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ez08.farmapp.mapper.LocalFarmMapper;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Handles search results of type 1000 and fills searchResults from them.
 */
class FarmSearchResponseHandler extends NetResponseHandler2 {
    final FarmSearchActivity activity;

    FarmSearchResponseHandler(FarmSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void receive(int type, boolean isSuccess,
                        Intent tmpIntent) {
        // Null and showing are checked separately, so a reply that arrives before the dialog
        // exists, or after it was closed, leaves the dialog alone.
        if (activity.loadingDialog != null)
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        switch (type) {
            case 1000:
                List<EzMessage> farmMsg = new ArrayList<EzMessage>();
                if (tmpIntent != null) {
                    EzValue mValue = IntentTools
                            .safeGetEzValueFromIntent(
                                    tmpIntent, "list");
                    if (mValue == null) {
                        // Of the outcomes that leave no results, this is the only one that empties
                        // searchResults.
                        activity.searchResults.clear();
                        activity.historyAdapter.notifyDataSetChanged();
                        activity.emptyLayout
                                .setVisibility(View.VISIBLE);
                        activity.historyLayout.setVisibility(View.VISIBLE);
                        activity.refreshHistory();
                        break;
                    }
                    // Both views are hidden before the messages are checked, so they also stay
                    // hidden when the array turns out to be empty.
                    activity.emptyLayout.setVisibility(View.GONE);
                    activity.historyLayout.setVisibility(View.GONE);
                    EzMessage[] messages = mValue.getMessages();
                    if (messages != null) {
                        farmMsg.addAll(Arrays.asList(messages));
                    }
                    // An empty array leaves searchResults and the list unchanged. Only a toast is
                    // shown and the history refreshed.
                    if (farmMsg.size() == 0) {
                        Toast.makeText(activity.getApplicationContext(),
                                "无数据", Toast.LENGTH_LONG).show();
                        activity.refreshHistory();
                        break;
                    }
                    LocalFarmMapper farmMapper = new LocalFarmMapper();
                    activity.searchResults.clear();
                    for (int i = 0; i < farmMsg.size(); i++) {
                        // activity.farm is reassigned for each message and ends up holding the
                        // last mapped farm.
                        activity.farm = farmMapper
                                .fromMessage(farmMsg.get(i));
                        activity.searchResults.add(activity.farm);
                    }
                    activity.historyAdapter.notifyDataSetChanged();
                    // Attached again on each non-empty result. It looks up searchResults by
                    // position.
                    activity.resultList
                            .setOnItemClickListener(new FarmSearchItemClickListener(this));
                }
                break;
            default:
                break;
        }

    }
}
