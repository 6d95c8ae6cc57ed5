/*
 * Click handler for the second month's day grid, sharing the two-tap range selection over
 * selectedEntries with the other grids. The first tap anchors one day in mode 1, and the second
 * fills every available day between anchor and tap in mode 2. Any tap after that clears to mode 0,
 * and applyEntryStates follows each change.
 */
package com.ez08.farmapp.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ez08.farmapp.date.CalendarCell;
import com.ez08.farmapp.date.CalendarDay;

class CalendarRowTwoClickListener implements AdapterView.OnItemClickListener {
	
	final CalendarActivity activity;
	
	CalendarRowTwoClickListener(CalendarActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// states: 3 = selectable, 4 = selected, 5 = unavailable
		CalendarDay currentDay = activity.secondMonthDays.get(position);
		// Taps on unavailable days are ignored and the mode stays as it was.
		if(currentDay.getState() == 5){
			return;
		}
		if(currentDay.getState() == 3){
			switch (activity.selectionMode) {
			case 0:
				for(int i = 0; i < activity.selectedEntries.size(); i++){
					CalendarCell entry = activity.selectedEntries.get(i);
					// Only month and day are compared, with the month taken from this grid;
					// unavailable entries stay unmarked.
					if(entry.getMonth() == activity.secondMonthDays.get(0).getMonth() && entry.getDay() == currentDay.getDay() && entry.getState() != 5){
						entry.setState(4);
					}
				}
				activity.applyEntryStates();
				activity.selectionMode = 1;
				break;
			case 1:
				int startKey = activity.secondMonthDays.get(0).getMonth();
				int tempEnd = -1;
				// The first state-4 entry is the anchor; if it is the tapped day, the selection is
				// cleared and the method returns.
				for(int i = 0; i < activity.selectedEntries.size(); i++){
					if(activity.selectedEntries.get(i).getState() == 4 ){
						boolean equalDay = activity.selectedEntries.get(i).getDay() == currentDay.getDay();
						boolean equalMon = startKey == activity.selectedEntries.get(i).getMonth();
						if(equalDay & equalMon){
							for(int j = 0; j < activity.selectedEntries.size(); j++){
								CalendarCell entry = activity.selectedEntries.get(j);
								if(entry.getState() != 5){
									entry.setState(3);
								}
							}
							activity.applyEntryStates();
							activity.selectionMode = 0;
							return;
						}else{
							tempEnd = i;
							break;
						}
					}
				}
				// dateKey takes a zero-based month: getCalendarMonth() on the grid side and
				// getMonth() - 1 on the entry side.
				long startMill = activity.dateKey(activity.secondMonthDays.get(0).getYear(), activity.secondMonthDays.get(0).getCalendarMonth(), currentDay.getDay());
				
				long endMill = activity.dateKey(activity.selectedEntries.get(tempEnd).getYear(), activity.selectedEntries.get(tempEnd).getMonth() - 1, activity.selectedEntries.get(tempEnd).getDay());
				
				// The range can be chosen in either order, e.g. an anchor on the 9th and a tap on
				// the 3rd mark the 3rd through the 9th.
				if(startMill > endMill){
					long temp = startMill;
					startMill = endMill;
					endMill = temp;
				}
				for(int i = 0; i < activity.selectedEntries.size(); i++){
					long fabMill = activity.dateKey(activity.selectedEntries.get(i).getYear(), activity.selectedEntries.get(i).getMonth() - 1, activity.selectedEntries.get(i).getDay());
					if(fabMill >= startMill && fabMill <= endMill){
						CalendarCell cell = activity.selectedEntries.get(i);
						// Unavailable days inside the span are skipped, so the marked range may
						// have holes.
						if(cell.getState() != 5){
							activity.selectedEntries.get(i).setState(4);
						}
					}
				}
				activity.applyEntryStates();
				activity.selectionMode = 2;
				break;
			case 2:
				for(int i = 0; i < activity.selectedEntries.size(); i++){
					CalendarCell cell = activity.selectedEntries.get(i);
					if(cell.getState() != 5){
						activity.selectedEntries.get(i).setState(3);
					}
				}
				activity.applyEntryStates();
				activity.selectionMode = 0;
				break;
			}
		}else if(currentDay.getState() == 4){
			for(int i = 0; i < activity.selectedEntries.size(); i++){
				CalendarCell cell = activity.selectedEntries.get(i);
				if(cell.getState() != 5){
					activity.selectedEntries.get(i).setState(3);
				}
			}
			activity.applyEntryStates();
			activity.selectionMode = 0;
			return;
		}
	}
}
