/*
 * Handles replies tagged 1002 and 1003 for ReceivingAddressActivity; 1003 is the id the delete
 * listener uses. Both cases dismiss the loading dialog first. On success they toast and go to
 * AddressManageActivity, finishing this screen. On failure they toast the reply's msg extra.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.widget.Toast;

import com.ez08.support.net.NetResponseHandler2;

class AddressResponseHandler extends NetResponseHandler2 {
	final ReceivingAddressActivity activity;

	AddressResponseHandler(ReceivingAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void receive(int mid, boolean suc, Intent intent) {
		switch (mid) {
		case 1002:
			activity.loadingDialog.dismiss();
			if (suc) {
				Toast.makeText(activity.getApplicationContext(),  "", Toast.LENGTH_LONG).show();
				// When the screen was opened with source index 102, the manage screen gets
				// activityindex 101; otherwise it opens with no extras. sourceIndex must be
				// non-null here.
				if (activity.sourceIndex.equals("102")) {
					Intent intent2 = new Intent(activity.context, AddressManageActivity.class);
					intent2.putExtra("activityindex", "101");
					activity.startActivity(intent2);
					activity.finish();
				} else {
					Intent intent2 = new Intent(activity.context, AddressManageActivity.class);
					activity.startActivity(intent2);
					activity.finish();
				}
			} else {
				// A failed reply may arrive without an intent, and then the toast text is empty.
				if (intent != null) {
					String msgtip = intent.getStringExtra("msg");
					Toast.makeText(activity.getApplicationContext(), msgtip, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(activity.getApplicationContext(),  "", Toast.LENGTH_LONG).show();
				}
			}
			break;
		case 1003:
			activity.loadingDialog.dismiss();
			if (suc) {
				Toast.makeText(activity.getApplicationContext(),  "", Toast.LENGTH_LONG).show();
				if (activity.sourceIndex.equals("102")) {
					Intent intent2 = new Intent(activity.context, AddressManageActivity.class);
					intent2.putExtra("activityindex", "101");
					activity.startActivity(intent2);
					activity.finish();
				} else {
					Intent intent2 = new Intent(activity.context, AddressManageActivity.class);
					// Unlike the 1002 path, the non-102 path after a delete passes an lRefresh
					// extra to the manage screen.
					intent2.putExtra("lRefresh", "lRefresh");
					activity.startActivity(intent2);
					activity.finish();
				}
			} else {
				if (intent != null) {
					String msgtip = intent.getStringExtra("msg");
					Toast.makeText(activity.getApplicationContext(), msgtip, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(activity.getApplicationContext(),  "", Toast.LENGTH_LONG).show();
				}
			}
			break;
		}
	}

}
