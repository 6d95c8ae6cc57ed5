package com.ez08.farmapp.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Shows targetView while the animation plays and hides it at the end. Repeats change nothing.
 */
class OrderAnimationListener implements Animation.AnimationListener {

    private final View targetView;

    final SettingOrderActivity activity;

    OrderAnimationListener(SettingOrderActivity activity, View targetView) {
        this.activity = activity;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        targetView.setVisibility(View.GONE);
        // The overlay that carried the view leaves the window once the running draw pass is over.
        targetView.post(new Runnable() {
            @Override
            public void run() {
                View overlay = (View) targetView.getParent();
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {

        targetView.setVisibility(View.VISIBLE);
    }

}
