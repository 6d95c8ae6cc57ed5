package com.ez08.farmapp.view;

import android.view.View;

/**
 * View.postOnAnimation for ViewUtils on API 16 and later.
 */
class PostOnAnimationHelper {
    static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
