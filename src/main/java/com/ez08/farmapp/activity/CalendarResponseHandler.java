/*
 * Processes the calendar screen's two replies. 1001 loads weekdays and any saved pause range, then
 * builds the selectable days. 1002 is the submit result; on success it broadcasts farm_invalidate
 * and closes the calendar.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class CalendarResponseHandler extends NetResponseHandler2 {
	
	final CalendarActivity activity;
	
	CalendarResponseHandler(CalendarActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void receive(int netId, boolean isOk, Intent data) {
		// isOk is not checked for 1001, so whatever data arrives is parsed.
		switch (netId) {
		case 1001:
			if(data != null){
				EzValue ev = IntentTools.safeGetEzValueFromIntent(data, "list");
				
				if(ev != null){
					EzMessage[] msgs = ev.getMessages();
					if(msgs != null){
						List<EzMessage> entities = new ArrayList<EzMessage>();
						entities.addAll(Arrays.asList(msgs));
						
						if(entities != null && entities.size() > 0){
							for(int i = 0; i < entities.size(); i++){
								EzMessage entity = entities.get(i);
								// Every day string goes into spareEntries, even one that is
								// repeated or matches no name. allowedWeekdays gets the index of
								// each name it equals, e.g. a day equal to weekdayNames[2] adds 2.
								String weekDay = entity.getKVData("day").getStringWithDefault("");
								
								for(int j = 0; j < activity.weekdayNames.length; j++){
									if(TextUtils.equals(weekDay, activity.weekdayNames[j])){
										activity.allowedWeekdays.add(j);
									}
								}
								activity.spareEntries.add(weekDay);
							}
						}
					}
				}
				
				// Both extras default to 0. Only when both are nonzero does the saved range count
				// as a completed selection (mode 2).
				activity.rangeStart = data.getLongExtra("pause_stime", 0);
				activity.rangeEnd = data.getLongExtra("pause_etime", 0);
				if(activity.rangeStart != 0 && activity.rangeEnd != 0){
					activity.selectionMode = 2;
				}
				Log.e("ss", activity.spareEntries.size() + "");
			}
			
			Log.e("ss", activity.spareEntries.size() + "");
			// Runs even when data is null, building from whatever was loaded, possibly nothing.
			activity.buildSelectableEntries();
			break;
		case 1002:
			if(isOk){
				Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
				//通知主页面刷新
				Intent addThreptinIntent = new Intent("farm_invalidate");
				activity.sendBroadcast(addThreptinIntent);
				activity.finish();
			}else{
				String msg = data != null ? data.getStringExtra("msg") : null;
				// Shows the server's msg extra when present, otherwise a generic failure text.
				Toast.makeText(activity.getApplicationContext(), msg != null ? msg : "提交失败", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}
}
