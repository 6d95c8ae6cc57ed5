/*
 * Drives the pause calendar of a member of farm f4 whose deliveries fall on Saturdays.
 * CalendarActivity keeps three months of cells in private lists read by reflection through
 * SetMealSteps.field; each cell has a day number and a state, 3 for a deliverable day and 4 for a
 * paused one, and a day of 0 or less is a blank. Cells are found by date, tapped through their
 * month's day grid and confirmed, then read back on the tab and on a reopened calendar before the
 * footer ends the pause.
 */
package com.ez08.farmapp.jobs;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.GridView;

import com.ez08.farmapp.R;
import com.ez08.farmapp.activity.CalendarActivity;
import com.ez08.farmapp.date.CalendarDay;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** Pause deliveries over a range of the deliverable days, then resume from the footer. */
public class PauseDeliveriesJobTest extends SetMealSteps {

    /**
     * GRIDS and MONTHS run in parallel: index g names both the layout holding a month's grid and
     * the field holding its cells.
     */
    static final int[] GRIDS = {R.id.calendarlayoutone, R.id.calendarlayouttwo, R.id.calendarlayoutthree};
    static final String[] MONTHS = {"firstMonthDays", "secondMonthDays", "thirdMonthDays"};

    @Test
    public void aPauseRangeIsSentShownAndResumed() {
        String mobile = "13812001901";
        member(mobile, "f4", "s5", 400);
        settle("f4", "星期六", mobile);
        Activity main = myFarmTab();
        click(main.findViewById(R.id.farm_change));
        CalendarActivity calendar = calendar(next(main, CalendarActivity.class));

        // The deliverable days are exactly the Saturdays from today on (the weekday of each date is right).
        List<LocalDate> saturdays = new ArrayList<LocalDate>();
        for (int g = 0; g < 3; g++) {
            for (CalendarDay cell : month(calendar, g)) {
                LocalDate date = date(calendar, g, cell);
                boolean deliverable = date != null && !date.isBefore(LocalDate.now()) && date.getDayOfWeek() == DayOfWeek.SATURDAY;
                // States are folded to 3 or 0, so anything other than 3 counts as not deliverable;
                // a blank gives a null date and must not be 3.
                assertEquals(String.valueOf(date), deliverable ? 3 : 0, cell.getState() == 3 ? 3 : 0);
            }
        }

        // Pause the first two Saturdays after the start (two days from now): the next delivery falls in it.
        LocalDate from = LocalDate.now().plusDays(2);
        // The first Saturday at least two days ahead, as settle starts deliveries in two days; on
        // a Friday, two days on is Sunday, so this lands on the Saturday eight days away.
        while (from.getDayOfWeek() != DayOfWeek.SATURDAY) {
            from = from.plusDays(1);
        }
        tap(calendar, from);
        tap(calendar, from.plusDays(7));
        click(calendar.findViewById(R.id.next));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("提交成功");

        main = myFarmTab();
        // The paused Saturdays are from and from + 7, so deliveries resume on from + 14, which the
        // status must name.
        LocalDate resume = from.plusDays(14);
        assertEquals("您已停配,恢复日期：" + resume.getMonthValue() + "月" + resume.getDayOfMonth() + "日 星期六",
                text(main, R.id.myFarm_item_status));
        click(main.findViewById(R.id.farm_change));
        calendar = calendar(next(main, CalendarActivity.class));
        assertEquals(4, cell(calendar, from).getState());
        assertEquals(4, cell(calendar, from.plusDays(7)).getState());
        assertEquals(3, cell(calendar, from.plusDays(14)).getState());
        // Confirming the saved range again sends nothing and asks for a date.
        click(calendar.findViewById(R.id.next));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("请选择一个日期");

        click(main.findViewById(R.id.footer_myfarm_btn_first));
        waitForToast("修改成功");
        final Activity tab = main;
        // Ordering opens two days before a delivery, so it has started only when from is exactly
        // two days ahead.
        final String state = from.equals(LocalDate.now().plusDays(2)) ? "点菜已开始" : "预计点菜开始时间";
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // shows scrolls the list to its footer, so the status view exists before its text
                // is read.
                return shows(tab, R.id.myFarm_item_status, null) && text(tab, R.id.myFarm_item_status).startsWith(state);
            }
        });
    }

    /**
     * Returns once any cell in the three months has state 3 or more, that is once the deliverable
     * days are in.
     */
    static CalendarActivity calendar(final CalendarActivity calendar) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (int g = 0; g < 3; g++) {
                    for (CalendarDay cell : month(calendar, g)) {
                        if (cell.getState() >= 3) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        return calendar;
    }

    @SuppressWarnings("unchecked")
    static List<CalendarDay> month(CalendarActivity calendar, int grid) {
        return (List<CalendarDay>) field(calendar, MONTHS[grid]);
    }

    /** A cell's date (the month's year and month are kept on its first cell), null for a blank. */
    static LocalDate date(CalendarActivity calendar, int grid, CalendarDay cell) {
        CalendarDay first = month(calendar, grid).get(0);
        return cell.getDay() > 0 ? LocalDate.of(first.getYear(), first.getMonth(), cell.getDay()) : null;
    }

    static CalendarDay cell(CalendarActivity calendar, LocalDate date) {
        for (int g = 0; g < 3; g++) {
            for (CalendarDay cell : month(calendar, g)) {
                if (date.equals(date(calendar, g, cell))) {
                    return cell;
                }
            }
        }
        throw new AssertionError("not shown: " + date);
    }

    static void tap(CalendarActivity calendar, LocalDate date) {
        for (int g = 0; g < 3; g++) {
            // The same cell is looked up in each month to learn which grid holds it; its index in
            // that list is the position clicked.
            int at = month(calendar, g).indexOf(cell(calendar, date));
            if (at >= 0) {
                GridView grid = (GridView) calendar.findViewById(GRIDS[g]).findViewById(R.id.daygrid);
                // performItemClick with a null view calls the grid's item listener for this
                // position; idle then lets its work run.
                grid.performItemClick(null, at, 0);
                idle();
                return;
            }
        }
    }
}
