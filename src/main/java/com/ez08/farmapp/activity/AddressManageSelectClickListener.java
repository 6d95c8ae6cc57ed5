/*
 * Picks one address as the delivery address. It saves the addressee, phone and address to the
 * "dizhi" preferences, returns the same three values to the caller with result code 101, and
 * closes the screen.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.ez08.farmapp.entity.AddressEntity;

class AddressManageSelectClickListener implements View.OnClickListener {

    final AddressManageActivity activity;
    private final AddressEntity entity;

    AddressManageSelectClickListener(AddressManageActivity activity,
                                     AddressEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // 点击某地址作为收货地址
        // 选中地址名字，并返回上一页面
        SharedPreferences sp = activity.getSharedPreferences("dizhi", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("name", entity.getAddressee());
        editor.putString("phone", entity.getPhone());
        editor.putString("address", entity.getAddress());
        // commit writes synchronously, so the values are stored before the activity finishes.
        editor.commit();
        Intent mIntent = new Intent();
        mIntent.putExtra("name", entity.getAddressee());
        mIntent.putExtra("phone", entity.getPhone());
        mIntent.putExtra("address", entity.getAddress());
        Log.e("AddressManageActivity", "我的地址：" +  entity.getAddress());
        // The result is set before finish so that the caller's onActivityResult gets code 101 and
        // these extras.
        activity.setResult(101, mIntent);
        activity.finish();
    }
}
