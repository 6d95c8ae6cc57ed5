/*
 * Handles the first tab in SettingOrderActivity's dropdown: it colors the first label orange and
 * the second gray, scrolls dishListView to the top, dismisses popupWindow and resets moreIcon to
 * the xialajian image.
 */
package com.ez08.farmapp.activity;

import android.view.View;
import android.widget.TextView;

import com.ez08.farmapp.R;

class OrderFirstTabClickListener implements View.OnClickListener {

    final SettingOrderActivity activity;

    private final TextView secondTextView;

    private final TextView firstTextView;

    OrderFirstTabClickListener(SettingOrderActivity activity, TextView firstTextView,
            TextView secondTextView) {
        this.activity = activity;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    public void onClick(View v) {

        firstTextView.setTextColor(activity.getResources().getColor(R.color.orange));
        secondTextView.setTextColor(activity.getResources().getColor(R.color.gray));
        // Position 0 is the first entry of dishes, which the list reply fills starting with the
        // goodtype 0 group.
        activity.dishListView.setSelection(0);
        activity.popupWindow.dismiss();
        activity.moreIcon.setImageResource(R.drawable.xialajian);
    }

}
