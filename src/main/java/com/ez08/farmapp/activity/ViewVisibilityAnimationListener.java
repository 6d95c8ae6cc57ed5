/*
 * Animation listener for a single flying view. The view is made visible when the animation starts.
 * When it ends, the view is hidden and handed to FlyOverlay.removeAfterLanding, so each animated
 * view is shown, then cleared after it lands.
 */
package com.ez08.farmapp.activity;

import android.view.View;
import android.view.animation.Animation;

import com.ez08.farmapp.util.FlyOverlay;

class ViewVisibilityAnimationListener implements Animation.AnimationListener {

	final RetailCommodityDetailActivity activity;
	
	private final View view;
	
	ViewVisibilityAnimationListener(RetailCommodityDetailActivity activity, View v){
		this.activity = activity;
		view = v;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
		FlyOverlay.removeAfterLanding(view);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		view.setVisibility(View.VISIBLE);
	}

}
