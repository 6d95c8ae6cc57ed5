/*
 * Hosts one HomeFragment in the home_fragment container and listens for "recharge_order_finish"
 * broadcasts from onCreate until onDestroy.
 */
package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.ez08.farmapp.R;
import com.ez08.farmapp.fragment.HomeFragment;

public class HomeActivity extends FragmentActivity {
	private FragmentManager fragmentManager;
	private HomeFragment homeFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this order has to stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_actiivty);
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		homeFragment = new HomeFragment();
		transaction.add(R.id.home_fragment, homeFragment);
		transaction.show(homeFragment);
		// commitAllowingStateLoss lets the transaction commit even if the activity state was
		// already saved, instead of throwing.
		transaction.commitAllowingStateLoss();
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("recharge_order_finish");
		registerReceiver(rechargeReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering pairs with the registerReceiver call in onCreate.
		if(rechargeReceiver!=null){
			unregisterReceiver(rechargeReceiver);
		}
		
	}

	private BroadcastReceiver rechargeReceiver = new HomeFinishReceiver(this);
}
