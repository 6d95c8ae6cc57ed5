/*
 * Routes broadcasts to a CustomerListFragment by action name. "relogin" reloads its content at
 * once. "refresh_list" shows a wait dialog and reloads, but only after the first load and while
 * logged in. "loadOk" dismisses the progress dialog and any wait dialog.
 */
package com.ez08.farmapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ez08.farmapp.dialog.LoadingDialogs;

class CustomerListReceiver extends BroadcastReceiver {
	final CustomerListFragment fragment;
	
	CustomerListReceiver(CustomerListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action=intent.getAction();
		if(action.equals("relogin"))
		{
			fragment.refreshContent();
		}
		else if(action.equals("refresh_list"))
		{
			if(!fragment.firstLoad&&fragment.loggedIn)
			{
				fragment.waitDialog = LoadingDialogs.create(fragment.getActivity(), "");
				fragment.waitDialog.show();
				fragment.refreshContent();
			}
		}
		else if(action.equals("loadOk")){
			fragment.progressDialog.dismiss();
		// Guarded because waitDialog is only assigned by the refresh_list branch in this class, so
		// it may still be null when loadOk arrives.
		if(fragment.waitDialog!=null)
		fragment.waitDialog.dismiss();
		}
	}

}
