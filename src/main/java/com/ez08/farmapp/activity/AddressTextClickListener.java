/*
 * Confirm button of the province, city and district picker: writes the three chosen parts, joined
 * with no separator, into the area text view and switches its colour to text2.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;

import com.ez08.farmapp.R;

/* 地址编辑页面，选择省市区-列表 */
class AddressTextClickListener implements DialogInterface.OnClickListener{
	final ReceivingAddressActivity activity;

	AddressTextClickListener(ReceivingAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.areaselect_address_tv.setText(activity.firstProvince + activity.firstCity + activity.firstDistrict);
		activity.areaselect_address_tv.setTextColor(activity.getResources().getColor(R.color.text2));
	}

}
