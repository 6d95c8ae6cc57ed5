/*
 * Whenever the popup window closes, whatever the cause, restores the anchor layout and hides the
 * popup layout, so the two views swap back.
 */
package com.ez08.farmapp.fragment;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
        final HomeFragment fragment;

        PopupDismissListener(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDismiss() {
            fragment.anchorLayout.setVisibility(View.VISIBLE);
            fragment.popupLayout.setVisibility(View.GONE);
        }
    }
