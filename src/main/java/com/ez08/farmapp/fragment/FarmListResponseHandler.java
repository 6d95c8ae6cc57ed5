/*
 * Network callback for the farm detail screen that only handles request id 1000. It hides the
 * loading dialog and maps each returned message to a farm entity. It keeps the one whose id
 * matches the fragment's farmId and then builds the web view; other ids are ignored.
 */
package com.ez08.farmapp.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ez08.farmapp.entity.LocalFarmEntity;
import com.ez08.farmapp.mapper.LocalFarmMapper;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class FarmListResponseHandler extends NetResponseHandler2 {
        final FarmContextFragment fragment;

        FarmListResponseHandler(FarmContextFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void receive(int id, boolean ok, Intent data) {
            switch (id) {
                case 1000:
                    fragment.loadingDialog.dismiss();
                    List<EzMessage> farmList = new ArrayList<EzMessage>();
                    if (data != null) {
                        // The "list" value may be absent, and its messages array may be null. In
                        // either case farmList stays empty and the loop below does nothing.
                        EzValue vList = IntentTools.safeGetEzValueFromIntent(data, "list");
                        if (vList != null) {
                            EzMessage[] messages = vList.getMessages();
                            if(messages != null)
                                farmList.addAll(Arrays.asList(messages));

                            for(int i = 0; i < farmList.size(); i++) {
                                EzMessage msg = farmList.get(i);
                                LocalFarmEntity farmItem = new LocalFarmMapper().fromMessage(msg);
                                // TextUtils.equals treats two nulls as equal, so a null entity id
                                // matches a null farmId.
                                if (TextUtils.equals(farmItem.getId(),fragment.farmId)){
                                    fragment.farm = farmItem;
                                }
                                fragment.items.add(fragment.farm);
                            }
                            Log.e("FarmContextFragment", "" + fragment.farm.getWebsite());
                        }
                        // Runs whenever data is non-null, even when the list was missing. The web
                        // view is then set up with whatever farm was selected before.
                        fragment.initWebView();
                    }
                    break;
                default:
                    break;
            }
        }
    }
