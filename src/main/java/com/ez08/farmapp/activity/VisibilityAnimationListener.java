package com.ez08.farmapp.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Keeps the target view visible only while the animation runs. It is shown on start and set GONE
 * on end.
 */
class VisibilityAnimationListener implements Animation.AnimationListener {
    final CommodityDetailActivity activity;
    private final View targetView;

    VisibilityAnimationListener(CommodityDetailActivity CommodityDetailActivity, View view) {
        this.activity = CommodityDetailActivity;
        this.targetView = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.targetView.setVisibility(View.GONE);
        // The overlay that carried the view leaves the window once the running draw pass is over.
        this.targetView.post(new Runnable() {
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
        this.targetView.setVisibility(View.VISIBLE);
    }
}
