/*
 * Shows targetView when an animation starts. When it ends, it hides the view and hands it to
 * FlyOverlay.removeAfterLanding. Repeat events are ignored, so the view stays visible for the
 * whole run of a repeating animation.
 */
package com.ez08.farmapp.activity;

import android.view.View;
import android.view.animation.Animation;

import com.ez08.farmapp.util.FlyOverlay;

class VisibilityAnimationListener implements Animation.AnimationListener {
    final CommodityDetailActivity activity;
    private final View targetView;

    VisibilityAnimationListener(CommodityDetailActivity CommodityDetailActivity, View view) {
        this.activity = CommodityDetailActivity;
        this.targetView = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is hidden before removeAfterLanding runs, so it is never drawn at its landing
        // spot after the animation ends.
        this.targetView.setVisibility(View.GONE);
        FlyOverlay.removeAfterLanding(this.targetView);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.targetView.setVisibility(View.VISIBLE);
    }
}
