/*
 * Dialog confirm handler that turns the calendar's current selection into a delivery-time request.
 * It derives a type from the selection mode and takes the first and last selected days as the
 * range ends. It then submits them as request 1002 for the current farm, and
 * CalendarResponseHandler handles the reply.
 */
package com.ez08.farmapp.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.analytics.event.EventTracker;
import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.net.NetInterface;


class CalendarConfirmListener implements DialogInterface.OnClickListener {
	
	final CalendarActivity activity;
	
	CalendarConfirmListener(CalendarActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		int type = 0;
		long startTime = 0, endTime = 0;
		// Mode 0 (nothing picked) sends type 0, and modes 1 and 2 (one day or a range picked) send
		// type 1; any other mode keeps 0.
		switch (activity.selectionMode) {
		case 0:
			type = 0;
			break;
		case 1:
			type = 1;
			break;
		case 2:
			type = 1;
			break;
		}
		// A forward scan finds the first state-4 entry and a backward scan the last. With one day
		// picked both land on the same entry, and with none both stay 0.
		for(int i = 0; i < activity.selectedEntries.size(); i++){
			if(activity.selectedEntries.get(i).getState() == 4){
				startTime = activity.dateKey(activity.selectedEntries.get(i).getYear(), activity.selectedEntries.get(i).getMonth() - 1, activity.selectedEntries.get(i).getDay());
				break;
			}
		}
		for(int i = activity.selectedEntries.size() - 1; i > -1; i--){
			if(activity.selectedEntries.get(i).getState() == 4){
				endTime = activity.dateKey(activity.selectedEntries.get(i).getYear(), activity.selectedEntries.get(i).getMonth() - 1, activity.selectedEntries.get(i).getDay());
				break;
			}
		}
		
		// Without a network the click does nothing at all, not even a message.
		if(activity.isNetworkAvailable()){
			EventTracker.onEvent(activity, "stopmeal", "stopmeal");
			// The saved range is held as yyyyMMddHHmmss digits, as the selected days are.
			// Submitting the same range that is already saved shows a prompt and sends no request.
			if(startTime == activity.rangeStart && endTime == activity.rangeEnd){
				// For example, with nothing selected and no saved range both ends are 0 and 0, so
				// this branch runs.
				Toast.makeText(activity, "请选择一个日期", Toast.LENGTH_SHORT).show();
			}else{
				NetInterface.setDeliveryTimeSetting(activity.responseHandler, 1002, FarmApp.currentFarmId, type, startTime, endTime);
			}
		}
	}
}
