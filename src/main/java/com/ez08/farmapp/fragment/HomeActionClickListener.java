/*
 * Click handler that only asks the home fragment to dismiss its popup; how that is done is left to
 * dismissPopup.
 */
package com.ez08.farmapp.fragment;

import android.view.View;

class HomeActionClickListener implements View.OnClickListener {
        final HomeFragment fragment;

        HomeActionClickListener(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.dismissPopup();
        }
    }
