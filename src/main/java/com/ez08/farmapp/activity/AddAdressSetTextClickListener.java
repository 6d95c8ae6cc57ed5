/*
 * When a dialog button is pressed, writes the chosen province, city and district into the area
 * field as one joined string and recolours it with text_color_1.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;

import com.ez08.farmapp.R;

class AddAdressSetTextClickListener implements DialogInterface.OnClickListener {

    final AddAdressActivity activity;

    AddAdressSetTextClickListener(AddAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.areaText.setText(activity.firstProvince+ activity.firstCity + activity.firstDistrict);
        activity.areaText.setTextColor(activity.getResources().getColor(R.color.text_color_1));
    }
}
