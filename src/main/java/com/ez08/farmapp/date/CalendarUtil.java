/*
 * Each getter reads its own fresh Calendar in the default time zone, so separate calls around
 * midnight may disagree.
 */
package com.ez08.farmapp.date;

import java.util.Calendar;

/**
 * Today's date, with the month counted from 1.
 */
public class CalendarUtil {
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // Calendar.MONTH counts from 0, so January's 0 becomes 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
