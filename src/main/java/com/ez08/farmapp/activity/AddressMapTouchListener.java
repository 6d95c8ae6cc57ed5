/*
 * While the map screen's menu is shown, the first touch hides it and is consumed; otherwise the
 * touch passes through to the view.
 */
package com.ez08.farmapp.activity;

import android.view.MotionEvent;
import android.view.View;

class AddressMapTouchListener implements View.OnTouchListener {

  final AddressMapActivity activity;

  AddressMapTouchListener(AddressMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    if (activity.menuLayout.getVisibility() == View.VISIBLE) {
      activity.menuLayout.setVisibility(View.GONE);
      return true;
    }

    return false;
  }
}
