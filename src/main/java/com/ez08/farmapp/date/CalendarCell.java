package com.ez08.farmapp.date;

/**
 * A selectable day of the calendar: year, month (1-12), day and state, as a grid cell has them.
 */
public class CalendarCell extends CalendarDay {
}
