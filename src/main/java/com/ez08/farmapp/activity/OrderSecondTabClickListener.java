/*
 * Handles the second tab: it swaps the label colors, scrolls dishListView to the first entry of
 * dishes whose goodtype is 1, then dismisses popupWindow and resets moreIcon.
 */
package com.ez08.farmapp.activity;

import android.view.View;
import android.widget.TextView;

import com.ez08.farmapp.R;

class OrderSecondTabClickListener implements View.OnClickListener {

    final SettingOrderActivity activity;

    private final TextView secondTextView;

    private final TextView firstTextView;

    OrderSecondTabClickListener(SettingOrderActivity activity, TextView firstTextView,
            TextView secondTextView) {

        this.activity = activity;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;

    }

    @Override
    public void onClick(View v) {

        firstTextView.setTextColor(activity.getResources().getColor(R.color.gray));
        secondTextView.setTextColor(activity.getResources().getColor(R.color.orange));
        // With three goodtype 0 dishes followed by two goodtype 1 ones, the loop stops at i = 3.
        // If no goodtype 1 entry exists, the list isn't scrolled.
        for (int i = 0; i < activity.dishes.size(); i++) {

            if (activity.dishes.get(i).getGoodtype() == 1) {
                activity.dishListView.setSelection(i);
                break;
            }
        }
        activity.popupWindow.dismiss();
        activity.moreIcon.setImageResource(R.drawable.xialajian);
    }

}
