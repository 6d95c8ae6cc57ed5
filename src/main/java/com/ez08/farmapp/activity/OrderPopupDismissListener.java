/*
 * Resets moreIcon to the xialajian image whenever the order screen's popup window is dismissed,
 * however the dismissal happened, and logs the event.
 */
package com.ez08.farmapp.activity;

import android.util.Log;
import android.widget.PopupWindow;

import com.ez08.farmapp.R;

class OrderPopupDismissListener implements PopupWindow.OnDismissListener {

    final SettingOrderActivity activity;

    OrderPopupDismissListener(SettingOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.moreIcon.setImageResource(R.drawable.xialajian);
        Log.e("d", "dismiss==========");

    }
}
