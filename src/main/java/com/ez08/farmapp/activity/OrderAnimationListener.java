/*
 * Shows the given view while its animation runs. When the animation ends it hides the view with
 * GONE and hands it to FlyOverlay.removeAfterLanding; repeats do nothing. The view is fixed per
 * listener, so each animated view needs its own instance.
 */
package com.ez08.farmapp.activity;

import android.view.View;
import android.view.animation.Animation;

import com.ez08.farmapp.util.FlyOverlay;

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
        FlyOverlay.removeAfterLanding(targetView);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {

        targetView.setVisibility(View.VISIBLE);
    }

}
