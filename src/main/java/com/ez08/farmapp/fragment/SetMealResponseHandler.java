/*
 * Fills the set meal fragment from the reply to request 1001. It clears the fragment's meal list,
 * maps each returned message through SetMealMapper and calls renderMeals to draw them. It also
 * switches which of two views is visible, contentLayout or scrollView, depending on whether the
 * reply carried a list.
 */
package com.ez08.farmapp.fragment;

import android.content.Intent;
import android.view.View;

import com.ez08.farmapp.entity.SetMealEntity;
import com.ez08.farmapp.mapper.SetMealMapper;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class SetMealResponseHandler extends NetResponseHandler2 {
    final SetMealFragment fragment;

    SetMealResponseHandler(SetMealFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void receive(int requestCode, boolean successed, Intent data) {
        switch (requestCode) {


            case 1001:
                // loadingDialog must already exist when this reply arrives, because it is
                // dismissed without a null check.
                fragment.loadingDialog.dismiss();
                fragment.meals.clear();
                List<EzMessage> l = new ArrayList<EzMessage>();
                if (data != null) {
                    // With data present, the scroll view is shown first, and a reply without
                    // "list" then switches back to contentLayout. A null reply leaves both views
                    // unchanged and the cleared meal list unrendered.
                    fragment.contentLayout.setVisibility(View.GONE);
                    fragment.scrollView.setVisibility(View.VISIBLE);
                    EzValue value = IntentTools.safeGetEzValueFromIntent(data, "list");
                    if (value != null) {
                        EzMessage[] datas = value.getMessages();
                        if (datas != null) {
                            l.addAll(Arrays.asList(datas));
                        }
                        SetMealMapper mapper = new SetMealMapper();
                        for (int i = 0; i < l.size(); i++) {
                            SetMealEntity setmeal = mapper.fromMessage(l.get(i));
                            fragment.meals.add(setmeal);
                        }
                        fragment.renderMeals();
                    } else {
                        fragment.contentLayout.setVisibility(View.VISIBLE);
                        fragment.scrollView.setVisibility(View.GONE);
                    }
                }
                break;

            default:
                break;
        }
    }
}
