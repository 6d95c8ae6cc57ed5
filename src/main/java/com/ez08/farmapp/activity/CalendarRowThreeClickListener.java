/*
 * Click handler for the third month's day grid, running the same two-tap range selection over
 * selectedEntries as the other grids. A first tap marks one day (mode 1), a second marks the
 * available days between the two (mode 2), and a later tap clears back to mode 0. After
 * applyEntryStates, this grid's adapter is also refreshed.
 */
package com.ez08.farmapp.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ez08.farmapp.date.CalendarCell;
import com.ez08.farmapp.date.CalendarDay;

class CalendarRowThreeClickListener implements AdapterView.OnItemClickListener {
	
	final CalendarActivity activity;
	
	CalendarRowThreeClickListener(CalendarActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// states: 3 = selectable, 4 = selected, 5 = unavailable
		CalendarDay currentDay = activity.thirdMonthDays.get(position);
		// Unavailable days ignore taps and leave the mode unchanged.
		if(currentDay.getState() == 5){
			return;
		}
		if(currentDay.getState() == 3){
			switch (activity.selectionMode) {
			case 0:
				for(int i = 0; i < activity.selectedEntries.size(); i++){
					CalendarCell entry = activity.selectedEntries.get(i);
					// Matches on month and day only, against this grid's month; unavailable
					// entries are never marked.
					if(entry.getMonth() == activity.thirdMonthDays.get(0).getMonth() && entry.getDay() == currentDay.getDay() && entry.getState() != 5){
						entry.setState(4);
					}
				}
				activity.applyEntryStates();
				activity.selectionMode = 1;
				break;
			case 1:
				int startKey = activity.thirdMonthDays.get(0).getMonth();
				int tempEnd = -1;
				// The first selected entry is the first tap's anchor; tapping that same day again
				// undoes the pick and returns early.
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
				// Both keys use a zero-based month: getCalendarMonth() for the grid day and
				// getMonth() - 1 for the entry.
				long startMill = activity.dateKey(activity.thirdMonthDays.get(0).getYear(), activity.thirdMonthDays.get(0).getCalendarMonth(), currentDay.getDay());
				
				long endMill = activity.dateKey(activity.selectedEntries.get(tempEnd).getYear(), activity.selectedEntries.get(tempEnd).getMonth() - 1, activity.selectedEntries.get(tempEnd).getDay());
				
				// Swapping allows picking backwards, e.g. an anchor on the 20th and a tap on the
				// 5th give the 5th through the 20th.
				if(startMill > endMill){
					long temp = startMill;
					startMill = endMill;
					endMill = temp;
				}
				for(int i = 0; i < activity.selectedEntries.size(); i++){
					long fabMill = activity.dateKey(activity.selectedEntries.get(i).getYear(), activity.selectedEntries.get(i).getMonth() - 1, activity.selectedEntries.get(i).getDay());
					if(fabMill >= startMill && fabMill <= endMill){
						CalendarCell cell = activity.selectedEntries.get(i);
						// Unavailable days keep their state, so a marked range may contain gaps.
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
		}
		// This is reached after marking, range-filling, clearing from mode 2, or tapping a
		// selected day; the unavailable and undo paths return before it.
		activity.thirdAdapter.notifyDataSetChanged();
	}
}
