/*
 * Flips one delivery day's checked state on each tap and swaps the checkbox image to match. The
 * flag lives on the DeliveryDay object, and DispatchingSelectDaySubmitListener reads it later to
 * build the selection.
 */
package com.ez08.farmapp.activity;

import android.view.View;
import android.widget.ImageView;

import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.DeliveryDay;

class DeliveryDayToggleListener implements View.OnClickListener {
    private final DeliveryDay day;
    private final ImageView checkView;

    final DispatchingSelectDayResponseHandler handler;

    DeliveryDayToggleListener(DispatchingSelectDayResponseHandler handler, DeliveryDay day, ImageView checkView) {
        this.handler = handler;
        this.day = day;
        this.checkView = checkView;
    }

    @Override
    public void onClick(View v) {

        // The image and the stored flag both come from this single negated value, so they stay in
        // step.
        boolean check = !this.day.isCHeck();
        if (check) {
            this.checkView
                    .setBackgroundResource(R.drawable.img_checkbox_check);
        } else {
            this.checkView
                    .setBackgroundResource(R.drawable.img_checkbox_uncheck);
        }
        day.setCHeck(check);

    }
}
