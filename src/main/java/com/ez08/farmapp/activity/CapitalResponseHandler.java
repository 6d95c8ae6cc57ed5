/*
 * Handles the fund records reply (request 1000): closes the loading dialog, parses each message
 * into an entity, groups the entities by month on the activity, then has the activity render them.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class CapitalResponseHandler extends NetResponseHandler2 {
	
	final CapitalActivity activity;
	
	CapitalResponseHandler(CapitalActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void receive(int netId, boolean isOk, Intent data) {
		switch (netId) {
		case 1000:
			// Dismissed first, so the dialog closes even when data is null.
			activity.loadingDialog.dismiss();
			List<EzMessage> messages = new ArrayList<EzMessage>();
			if(data != null){
				EzValue ev = IntentTools.safeGetEzValueFromIntent(data, "list");
				Log.e("CapitalActivity", "我的value:" + ev);
				if(ev != null){
					EzMessage[] msgs = ev.getMessages();
					if(msgs != null){
						messages.addAll(Arrays.asList(msgs));
					}
					
					// group entries by month, in the order received
					String month = "";
					for(int i = 0; i < messages.size(); i++){
						EzMessage msg = messages.get(i);
						if(msg != null){
							activity.currentEntity = activity.parseCapitalEntity(msg);
							String time = String.valueOf(activity.currentEntity.getCtime());
							// The first four digits of ctime become the year and the next two the
							// month, so ctime needs at least six digits.
							String year = time.substring(0, 4);
							String m = time.substring(4, 6);
							// A group starts only when the month differs from the previous
							// record's, so months 03, 03, 02, 03 yield three groups; the empty
							// starting month makes the first record always open one.
							if(!TextUtils.equals(month, m)){
								CapitalMonthGroup group = new CapitalMonthGroup(activity);
								group.setMonth(m);
								group.setYear(year);
								activity.monthGroups.add(group);
								month = m;
							}
							activity.monthGroups.get(activity.monthGroups.size() - 1).addEntity(activity.currentEntity);
						}
					}
					activity.renderEntries();
				}
			}
			break;
		}
	}
}
