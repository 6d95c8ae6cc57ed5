/*
 * Touch handler that closes the fragment's open menu on a finger-down. It hides menuLayout, resets
 * the arrow icon and consumes that event.
 */
package com.ez08.farmapp.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.ez08.farmapp.R;

class TouchDismissListener implements View.OnTouchListener {
        final HomeFragment fragment;

        TouchDismissListener(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN is checked. Moves, ups, and downs while the menu is hidden return
            // false, so the view handles them normally.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (fragment.menuLayout.getVisibility() == View.VISIBLE) {
                    fragment.menuLayout.setVisibility(View.GONE);
                    // Resources.getDrawable(int) is the deprecated form, which is why the warning
                    // is suppressed on this method.
                    fragment.arrowIcon.setImageDrawable(fragment.getResources()
                            .getDrawable(R.drawable.icon_arrow));
                    return true;
                }
            }
            return false;
        }
    }
