/*
 * Click handler for the first month's day grid, driving a two-tap range selection over the shared
 * selectedEntries list. A first tap marks one day and enters mode 1. A second tap on another day
 * marks every available day between them and enters mode 2. Any later tap clears back to mode 0,
 * and each change is followed by applyEntryStates.
 */
package com.ez08.farmapp.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ez08.farmapp.date.CalendarCell;
import com.ez08.farmapp.date.CalendarDay;

class CalendarRowOneClickListener implements AdapterView.OnItemClickListener {
	
	final CalendarActivity activity;
	
	CalendarRowOneClickListener(CalendarActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// states: 3 = selectable, 4 = selected, 5 = unavailable
		CalendarDay currentDay = activity.firstMonthDays.get(position);
		// Unavailable days ignore taps and leave the mode unchanged.
		if(currentDay.getState() == 5){
			return;
		}
		if(currentDay.getState() == 3){
			switch (activity.selectionMode) {
			case 0:
				for(int i = 0; i < activity.selectedEntries.size(); i++){
					CalendarCell entry = activity.selectedEntries.get(i);
					// Matches on month and day only, against the month this grid shows;
					// unavailable entries are never marked.
					if(entry.getMonth() == activity.firstMonthDays.get(0).getMonth() && entry.getDay() == currentDay.getDay() && entry.getState() != 5){
						entry.setState(4);
					}
				}
				activity.applyEntryStates();
				activity.selectionMode = 1;
				break;
			case 1:
				int startKey = activity.firstMonthDays.get(0).getMonth();
				int tempEnd = -1;
				// The first selected entry found is the anchor from the first tap; if it is the
				// tapped day itself, the tap undoes the pick.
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
				// dateKey gets a zero-based month here: the grid passes getCalendarMonth() while
				// entries pass getMonth() - 1, so both ends compare on one scale.
				long startMill = activity.dateKey(activity.firstMonthDays.get(0).getYear(), activity.firstMonthDays.get(0).getCalendarMonth(), currentDay.getDay());
				
				long endMill = activity.dateKey(activity.selectedEntries.get(tempEnd).getYear(), activity.selectedEntries.get(tempEnd).getMonth() - 1, activity.selectedEntries.get(tempEnd).getDay());
				
				// Ordering the ends lets the range be picked in either direction, e.g. an anchor
				// on the 20th and a tap on the 12th give the 12th through the 20th.
				if(startMill > endMill){
					long temp = startMill;
					startMill = endMill;
					endMill = temp;
				}
				for(int i = 0; i < activity.selectedEntries.size(); i++){
					long fabMill = activity.dateKey(activity.selectedEntries.get(i).getYear(), activity.selectedEntries.get(i).getMonth() - 1, activity.selectedEntries.get(i).getDay());
					if(fabMill >= startMill && fabMill <= endMill){
						CalendarCell cell = activity.selectedEntries.get(i);
						// Unavailable days inside the range stay unavailable, so the marked range
						// can have gaps.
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
