/*
 * Opens FarmSearchActivity from the home fragment on click, but only when isNetworkAvailable
 * returns true. Otherwise the click has no visible effect here.
 */
package com.ez08.farmapp.fragment;

import android.content.Intent;
import android.view.View;

import com.ez08.farmapp.activity.FarmSearchActivity;

class SearchOpenClickListener implements View.OnClickListener {
        final HomeFragment fragment;

        SearchOpenClickListener(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            if(fragment.isNetworkAvailable()) {
                Intent intent = new Intent(fragment.getActivity(), FarmSearchActivity.class);
                fragment.startActivity(intent);
            }
        }
    }
