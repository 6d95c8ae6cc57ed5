/*
 * Handles network replies for the farm footer, dispatching on the request code the caller passed.
 * Code 1000 (sent by RefreshClickListener) opens RechargeActivity with the parsed set-meal entity.
 * Code 1002 stores the account type in FarmApp. Code 1009 (sent by ModifyRequestClickListener)
 * reports the result and broadcasts "farm_invalidate". The footer supplies the context and farm
 * for each branch, and codes without a case are ignored.
 */
package com.ez08.farmapp.view;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.activity.RechargeActivity;
import com.ez08.farmapp.entity.MySetMealEntity;
import com.ez08.farmapp.mapper.MySetMealMapper;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

import java.text.DecimalFormat;

class MyFarmResponseHandler extends NetResponseHandler2 {
	final MyFarmFooter footer;

	
	MyFarmResponseHandler(MyFarmFooter footer) {
		this.footer = footer;
	}
	
	@Override
	public void receive(int what, boolean success, Intent intent) {
		switch (what) {
		case 1000:
			if (intent != null) {
				// Only the "info" value is mapped into the entity; if it is absent, or the intent
				// is null, no screen opens.
				EzValue value = IntentTools.safeGetEzValueFromIntent(intent, "info");
				IntentTools.safeGetEzValueFromIntent(intent, "list");
				if (value != null) {
					EzMessage message = value.getMessage();
					MySetMealMapper mapper = new MySetMealMapper();
					MySetMealEntity mySetMealEntity = mapper.fromMessage(message);
					Intent rechargeIntent = new Intent(this.footer.context, RechargeActivity.class);
					// The service phone comes from the footer's farm, not from the reply.
					rechargeIntent.putExtra("phone", this.footer.farm.getServicetel());
					rechargeIntent.putExtra("entity", mySetMealEntity);
		   			this.footer.context.startActivity(rechargeIntent);
				}
			}
			break;
		case 1001:
			if (intent != null) {
				EzValue values = IntentTools.safeGetEzValueFromIntent(intent, "list");
				final long stime = intent.getLongExtra("pause_stime", 0L);
				final long etime = intent.getLongExtra("pause_etime", 0L);
			}
			break;
		case 1002:
			if (intent != null) {
				// A missing extra defaults to 0; the value is kept in the static
				// FarmApp.accountType.
				FarmApp.accountType = intent.getIntExtra("accounttype", 0);
				Log.e("MyFarmFooter", "我的余额类型:" + FarmApp.accountType);
				if (FarmApp.accountType != 3) {
					DecimalFormat decimalFormat = new DecimalFormat(".00"); 
					decimalFormat.format(this.footer.farm.getMoney());
				} 
			}
			break;
		case 1009:
			// On success a toast confirms the change and the "farm_invalidate" broadcast lets
			// registered receivers react; on failure only a toast is shown.
			if (success) {
				Toast.makeText(this.footer.context, "修改成功", Toast.LENGTH_SHORT).show();
				Intent it = new Intent("farm_invalidate");
				this.footer.context.sendBroadcast(it);
			} else
				Toast.makeText(this.footer.context, "修改失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
