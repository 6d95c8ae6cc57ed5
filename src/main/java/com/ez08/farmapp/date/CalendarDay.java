package com.ez08.farmapp.date;

/**
 * One cell of a month grid. A day of -1 is a blank cell before the first of the month. The state
 * picks the cell's colours in DayGridAdapter: 0 plain, 2 today, 3 selectable, 4 selected,
 * 5 unavailable. CalendarActivity keeps year, month (1-12) and month index (0-11) in the first
 * cell of each month only.
 */
public class CalendarDay {
    private int year;
    private int month;
    private int monthIndex;
    private int day;
    private int state;
    private boolean today;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getMonthIndex() {
        return monthIndex;
    }

    public void setMonthIndex(int monthIndex) {
        this.monthIndex = monthIndex;
    }

    /** The month index (0-11) under the name the grid listeners use. */
    public int getCalendarMonth() {
        return monthIndex;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}
