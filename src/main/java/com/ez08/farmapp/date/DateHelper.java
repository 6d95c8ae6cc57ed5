package com.ez08.farmapp.date;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds the cells of a month grid whose columns run from Sunday to Saturday.
 */
public class DateHelper {
    /**
     * Blank cells (day -1) up to the weekday of the first, then one cell per day; today's cell
     * is marked. The month counts from 1.
     */
    public List<CalendarDay> getMonthDays(int year, int month) {
        List<CalendarDay> days = new ArrayList<CalendarDay>();
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        for (int i = Calendar.SUNDAY; i < calendar.get(Calendar.DAY_OF_WEEK); i++) {
            CalendarDay blank = new CalendarDay();
            blank.setDay(-1);
            days.add(blank);
        }
        boolean thisMonth = year == CalendarUtil.getYear() && month == CalendarUtil.getMonth();
        for (int d = 1; d <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            CalendarDay day = new CalendarDay();
            day.setDay(d);
            day.setToday(thisMonth && d == CalendarUtil.getDay());
            days.add(day);
        }
        return days;
    }
}
