/*
 * Shows a three-month calendar, starting with the current month, where the user picks a date range
 * and submits it for the current farm. onCreate builds the three grids and fills them through
 * initViews and populateMonths, and it asks the server for the saved schedule through
 * responseHandler. buildSelectableEntries turns the allowed weekdays and the saved range into
 * CalendarCell entries. applyEntryStates copies each entry's state onto the matching grid day and
 * refreshes the adapters. When a child screen returns with result code 101 and "clicknum" 0,
 * onActivityResult submits the first and last in-range entries as the new range.
 */
package com.ez08.farmapp.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.event.EventTracker;
import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.date.CalendarCell;
import com.ez08.farmapp.date.CalendarDay;
import com.ez08.farmapp.date.CalendarUtil;
import com.ez08.farmapp.date.CustomGridView;
import com.ez08.farmapp.date.DateHelper;
import com.ez08.farmapp.date.DayGridAdapter;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.NetResponseHandler2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarActivity extends BaseActivity implements View.OnClickListener {

	private TextView firstMonthLabel, secondMonthLabel, thirdMonthLabel;
	private CustomGridView firstMonthGrid, secondMonthGrid, thirdMonthGrid;

	private TextView firstYearLabel, secondYearLabel, thirdYearLabel;
	/**
	 * Compared in onActivityResult against the returned result code, not against the request code.
	 */
	private int requestCode = 101;
	private final int loadRequestCode = 1001;
	private final int submitRequestCode = 1002;
	private String phoneNumber;

	List<CalendarDay> firstMonthDays;
	List<CalendarDay> secondMonthDays;
	List<CalendarDay> thirdMonthDays;
	private DayGridAdapter firstAdapter;
	private DayGridAdapter secondAdapter;
	DayGridAdapter thirdAdapter;

	/**
	 * One cell per selectable day, appended month by month and day by day, so the list stays in
	 * date order; onActivityResult relies on that order to find the first and last in-range entry.
	 */
	List<CalendarCell> selectedEntries = new ArrayList<CalendarCell>();
	List spareEntries = new ArrayList();
	private DateHelper dateHelper;

	/**
	 * Holds Integer weekday indexes on the same Monday=0 to Sunday=6 scale that weekdayIndex
	 * returns; a day is selectable only if its index appears here.
	 */
	List allowedWeekdays = new ArrayList();
	/**
	 * Indexed Monday first, matching the result of weekdayIndex.
	 */
	String[] weekdayNames = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };

	/**
	 * onActivityResult maps 0 to submit mode 0, and both 1 and 2 to submit mode 1; any other value
	 * is sent as 0.
	 */
	int selectionMode = 0;

	/**
	 * Compared directly with dateKey results, so both must be in the yyyyMMdd000000 numeric form
	 * for the range checks to work.
	 */
	long rangeStart, rangeEnd;
	/**
	 * Taken from the "control" extra; any day whose dateKey is at or below this value gets state
	 * 5, which overrides the range state.
	 */
	private long controlTime = 0;

	NetResponseHandler2 responseHandler = new CalendarResponseHandler(this);

	// 周一为0，周日为6
	private int weekdayIndex(int y, int m, int d) {
		// The deprecated Date constructor takes the year minus 1900 and a zero-based month, so
		// callers pass getMonthIndex values here.
		Date date = new Date(y - 1900, m, d);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		// Calendar.DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so subtracting 2 gives Monday=0
		// to Saturday=5; Sunday gives -1, and the next check moves it to 6.
		int day1 = calendar.get(Calendar.DAY_OF_WEEK) - 2;

		if (day1 == -1)
			day1 = 6;

		// 特殊情况
		if (day1 == -2)
			day1 = 5;

		return day1;
	}

	/**
	 * Builds a midnight timestamp in the default time zone from the cell's one-based month; if
	 * parsing fails, the trace is printed and 0 is returned.
	 */
	final long entryToMillis(CalendarCell entry) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String m, d, dt;

		if (entry.getMonth() < 10)
			m = "0" + entry.getMonth();
		else
			m = entry.getMonth() + "";

		if (entry.getDay() < 10)
			d = "0" + entry.getDay();
		else
			d = entry.getDay() + "";

		// Zero-padding keeps the string in the "yyyy-MM-dd HH:mm:ss" pattern, for example month 3
		// and day 7 become "-03-07 00:00:00".
		dt = entry.getYear() + "-" + m + "-" + d + " 00:00:00";
		long ts = 0;
		try {
			ts = simpleDateFormat.parse(dt).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ts;
	}

	// 返回 yyyyMMdd000000 形式的数值，m 从0开始
	final long dateKey(int y, int m, int d) {
		String mm, dd;
		// The month argument is zero-based, so it is raised by one before padding: m=2, d=5 gives
		// the year digits followed by "0305000000".
		m = m + 1;

		if (m < 10)
			mm = "0" + m;
		else
			mm = m + "";

		if (d < 10)
			dd = "0" + d;
		else
			dd = d + "";

		return Long.parseLong(y + mm + dd + "000000");
	}

	/**
	 * All three month lists must already be filled by populateMonths, because the year and month
	 * index come from element 0 of each list. Each day that passes the filters gets state 3 if it
	 * is outside [rangeStart, rangeEnd] and 4 if it is inside, and state 5 replaces either when
	 * controlTime is not earlier.
	 */
	final void buildSelectableEntries() {
		CalendarCell entry;

		int year1 = ((CalendarDay) firstMonthDays.get(0)).getYear();
		int month1 = ((CalendarDay) firstMonthDays.get(0)).getMonthIndex();
		int firstDay1 = 0;
		long timeOfKey = 0;

		// Finds today's day number so that earlier days of the current month are skipped; if no
		// cell is marked today, firstDay1 stays 0 and every day is kept.
		for (int i = 0; i < firstMonthDays.size(); i++) {
			if (((CalendarDay) firstMonthDays.get(i)).isToday()) {
				firstDay1 = ((CalendarDay) firstMonthDays.get(i)).getDay();
			}
		}

		for (int i = 0; i < firstMonthDays.size(); i++) {
			// Cells with a day of 0 or less are not real dates and are never turned into entries.
			if (((CalendarDay) firstMonthDays.get(i)).getDay() > 0
					&& ((CalendarDay) firstMonthDays.get(i)).getDay() >= firstDay1) {
				int wdi = weekdayIndex(year1, month1,
						((CalendarDay) firstMonthDays.get(i)).getDay());

				// The inner loop adds one entry for each matching element, so a weekday listed
				// twice in allowedWeekdays would produce duplicate entries.
				for (int c = 0; c < allowedWeekdays.size(); c++) {
					if (wdi == (Integer) allowedWeekdays.get(c)) {
						entry = new CalendarCell();
						// The month and year come from element 0, because populateMonths stores
						// the month data only on the first CalendarDay of each list.
						entry.setMonth(((CalendarDay) firstMonthDays.get(0)).getMonth());
						entry.setDay(((CalendarDay) firstMonthDays.get(i)).getDay());
						entry.setYear(((CalendarDay) firstMonthDays.get(0)).getYear());

						timeOfKey = (dateKey(year1, month1, entry.getDay()));
						if (timeOfKey < rangeStart || timeOfKey > rangeEnd) {
							entry.setState(3);
						} else {
							entry.setState(4);
						}
						if (controlTime >= timeOfKey) {
							entry.setState(5);
						}
						selectedEntries.add(entry);
					}
				}
			}
		}

		// Unlike the first month, the second and third months take every valid day, with no lower
		// bound at today.
		int year2 = ((CalendarDay) secondMonthDays.get(0)).getYear();
		int month2 = ((CalendarDay) secondMonthDays.get(0)).getMonthIndex();
		for (int i = 0; i < secondMonthDays.size(); i++) {
			if (((CalendarDay) secondMonthDays.get(i)).getDay() > 0) {
				int wdi = weekdayIndex(year2, month2,
						((CalendarDay) secondMonthDays.get(i)).getDay());

				for (int j = 0; j < allowedWeekdays.size(); j++) {
					if (wdi == (Integer) allowedWeekdays.get(j)) {
						entry = new CalendarCell();
						entry.setMonth(((CalendarDay) secondMonthDays.get(0)).getMonth());
						entry.setDay(((CalendarDay) secondMonthDays.get(i)).getDay());
						entry.setYear(((CalendarDay) secondMonthDays.get(0)).getYear());

						timeOfKey = (dateKey(year2, month2, entry.getDay()));
						if (timeOfKey < rangeStart || timeOfKey > rangeEnd) {
							entry.setState(3);
						} else {
							entry.setState(4);
						}
						if (controlTime >= timeOfKey) {
							entry.setState(5);
						}
						selectedEntries.add(entry);
					}
				}
			}
		}

		int year3 = ((CalendarDay) thirdMonthDays.get(0)).getYear();
		int month3 = ((CalendarDay) thirdMonthDays.get(0)).getMonthIndex();
		for (int i = 0; i < thirdMonthDays.size(); i++) {
			if (((CalendarDay) thirdMonthDays.get(i)).getDay() > 0) {
				int wdi = weekdayIndex(year3, month3,
						((CalendarDay) thirdMonthDays.get(i)).getDay());

				for (int j = 0; j < allowedWeekdays.size(); j++) {
					if (wdi == (Integer) allowedWeekdays.get(j)) {
						entry = new CalendarCell();
						entry.setMonth(((CalendarDay) thirdMonthDays.get(0)).getMonth());
						entry.setDay(((CalendarDay) thirdMonthDays.get(i)).getDay());
						entry.setYear(((CalendarDay) thirdMonthDays.get(0)).getYear());

						timeOfKey = (dateKey(year3, month3, entry.getDay()));
						if (timeOfKey < rangeStart || timeOfKey > rangeEnd) {
							entry.setState(3);
						} else {
							entry.setState(4);
						}
						if (controlTime >= timeOfKey) {
							entry.setState(5);
						}
						selectedEntries.add(entry);
					}
				}
			}
		}
		applyEntryStates();
	}

	/**
	 * Matches each entry to a grid by month number only and then sets the state on every
	 * CalendarDay in that grid with the same day number. With an empty selectedEntries it only
	 * refreshes the three adapters.
	 */
	final void applyEntryStates() {
		CalendarCell entry;
		for (int i = 0; i < selectedEntries.size(); i++) {
			entry = (CalendarCell) selectedEntries.get(i);

			if (entry.getMonth() == ((CalendarDay) firstMonthDays.get(0)).getMonth()) {
				for (int j = 0; j < firstMonthDays.size(); j++) {
					if (entry.getDay() == ((CalendarDay) firstMonthDays.get(j)).getDay()) {
						((CalendarDay) firstMonthDays.get(j)).setState(entry.getState());
					}
				}
			} else if (entry.getMonth() == ((CalendarDay) secondMonthDays.get(0))
					.getMonth()) {
				for (int j = 0; j < secondMonthDays.size(); j++) {
					if (entry.getDay() == ((CalendarDay) secondMonthDays.get(j))
							.getDay()) {
						((CalendarDay) secondMonthDays.get(j)).setState(entry.getState());
					}
				}
			} else if (entry.getMonth() == ((CalendarDay) thirdMonthDays.get(0)).getMonth()) {
				for (int j = 0; j < thirdMonthDays.size(); j++) {
					if (entry.getDay() == ((CalendarDay) thirdMonthDays.get(j))
							.getDay()) {
						((CalendarDay) thirdMonthDays.get(j)).setState(entry.getState());
					}
				}
			}
		}

		firstAdapter.notifyDataSetChanged();
		secondAdapter.notifyDataSetChanged();
		thirdAdapter.notifyDataSetChanged();
	}

	private void bindGridListeners() {

		firstMonthGrid
				.setOnItemClickListener(new CalendarRowOneClickListener(this));
		secondMonthGrid
				.setOnItemClickListener(new CalendarRowTwoClickListener(this));
		thirdMonthGrid
				.setOnItemClickListener(new CalendarRowThreeClickListener(this));

	}

	/**
	 * The three lists are created before their adapters, and later code adds to them with addAll
	 * and never replaces them, so each adapter keeps showing the live list.
	 */
	private void initViews() {
		firstMonthDays = new ArrayList();
		secondMonthDays = new ArrayList();
		thirdMonthDays = new ArrayList();
		firstAdapter = new DayGridAdapter(this, firstMonthDays);
		secondAdapter = new DayGridAdapter(this, secondMonthDays);
		thirdAdapter = new DayGridAdapter(this, thirdMonthDays);

		// The three included layouts reuse the ids daygrid, month and year, so each lookup is
		// scoped to its own container view.
		View view1 = findViewById(R.id.calendarlayoutone);
		View view2 = findViewById(R.id.calendarlayouttwo);
		View view3 = findViewById(R.id.calendarlayoutthree);

		firstMonthGrid = (CustomGridView) view1.findViewById(R.id.daygrid);
		secondMonthGrid = (CustomGridView) view2.findViewById(R.id.daygrid);
		thirdMonthGrid = (CustomGridView) view3.findViewById(R.id.daygrid);

		firstMonthGrid.setAdapter(firstAdapter);
		secondMonthGrid.setAdapter(secondAdapter);
		thirdMonthGrid.setAdapter(thirdAdapter);

		firstMonthLabel = (TextView) view1.findViewById(R.id.month);
		secondMonthLabel = (TextView) view2.findViewById(R.id.month);
		thirdMonthLabel = (TextView) view3.findViewById(R.id.month);
		firstYearLabel = (TextView) view1.findViewById(R.id.year);
		secondYearLabel = (TextView) view2.findViewById(R.id.year);
		thirdYearLabel = (TextView) view3.findViewById(R.id.year);
	}

	/**
	 * CalendarUtil's month is one-based here: labels print it directly, and the zero-based month
	 * index is month - 1. In the general branch, month 5 gives labels 5, 6 and 7 and indexes 4, 5
	 * and 6. The branches for 11 and 12 handle the move into the next year. Each getMonthDays
	 * result must be non-empty, because element 0 is used to hold the month, year and index.
	 */
	private void populateMonths() {
		int year = CalendarUtil.getYear();
		int month = CalendarUtil.getMonth();
		int day = CalendarUtil.getDay();

		firstMonthLabel.setText(month + "月");
		firstYearLabel.setText(year + "年");
		firstMonthDays.addAll(dateHelper.getMonthDays(CalendarUtil.getYear(),
				CalendarUtil.getMonth()));

		if (month == 11) {
			secondMonthLabel.setText((month + 1) + "月");
			secondYearLabel.setText(year + "年");
			thirdMonthLabel.setText((1) + "月");
			thirdYearLabel.setText((year + 1) + "年");
			secondMonthDays.addAll(dateHelper.getMonthDays(year, month + 1));
			thirdMonthDays.addAll(dateHelper.getMonthDays(year + 1, 1));

			((CalendarDay) firstMonthDays.get(0)).setMonth(month);
			((CalendarDay) secondMonthDays.get(0)).setMonth(month + 1);
			((CalendarDay) thirdMonthDays.get(0)).setMonth(1);
			((CalendarDay) firstMonthDays.get(0)).setYear(year);
			((CalendarDay) secondMonthDays.get(0)).setYear(year);
			((CalendarDay) thirdMonthDays.get(0)).setYear(year + 1);
			((CalendarDay) firstMonthDays.get(0)).setMonthIndex(10);
			((CalendarDay) secondMonthDays.get(0)).setMonthIndex(11);
			((CalendarDay) thirdMonthDays.get(0)).setMonthIndex(0);
		} else if (month == 12) {
			secondMonthLabel.setText((1) + "月");
			secondYearLabel.setText((year + 1) + "年");
			thirdMonthLabel.setText((2) + "月");
			thirdYearLabel.setText((year + 1) + "年");
			secondMonthDays.addAll(dateHelper.getMonthDays(year + 1, 1));
			thirdMonthDays.addAll(dateHelper.getMonthDays(year + 1, 2));

			((CalendarDay) firstMonthDays.get(0)).setMonth(month);
			((CalendarDay) secondMonthDays.get(0)).setMonth(1);
			((CalendarDay) thirdMonthDays.get(0)).setMonth(2);
			((CalendarDay) firstMonthDays.get(0)).setYear(year);
			((CalendarDay) secondMonthDays.get(0)).setYear(year + 1);
			((CalendarDay) thirdMonthDays.get(0)).setYear(year + 1);
			((CalendarDay) firstMonthDays.get(0)).setMonthIndex(11);
			((CalendarDay) secondMonthDays.get(0)).setMonthIndex(0);
			((CalendarDay) thirdMonthDays.get(0)).setMonthIndex(1);
		} else {
			secondMonthLabel.setText((month + 1) + "月");
			secondYearLabel.setText(year + "年");
			thirdMonthLabel.setText((month + 2) + "月");
			thirdYearLabel.setText(year + "年");
			secondMonthDays.addAll(dateHelper.getMonthDays(year, month + 1));
			thirdMonthDays.addAll(dateHelper.getMonthDays(year, month + 2));

			((CalendarDay) firstMonthDays.get(0)).setMonth(month);
			((CalendarDay) secondMonthDays.get(0)).setMonth(month + 1);
			((CalendarDay) thirdMonthDays.get(0)).setMonth(month + 2);
			((CalendarDay) firstMonthDays.get(0)).setYear(year);
			((CalendarDay) secondMonthDays.get(0)).setYear(year);
			((CalendarDay) thirdMonthDays.get(0)).setYear(year);

			((CalendarDay) firstMonthDays.get(0)).setMonthIndex(month - 1);
			((CalendarDay) secondMonthDays.get(0)).setMonthIndex(month);
			((CalendarDay) thirdMonthDays.get(0)).setMonthIndex(month + 1);
		}

		// State 2 marks today's cell in the first month before any range states are applied.
		for (int i = 0; i < firstMonthDays.size(); i++) {
			if (day == ((CalendarDay) firstMonthDays.get(i)).getDay()) {
				((CalendarDay) firstMonthDays.get(i)).setState(2);
			}
		}

		firstAdapter.notifyDataSetChanged();
		secondAdapter.notifyDataSetChanged();
		thirdAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int result_request_code, int resultCode,
			Intent data) {
		super.onActivityResult(result_request_code, resultCode, data);
		if (resultCode == requestCode) {
			int opcode = data.getIntExtra("clicknum", 0);
			switch (opcode) {
			case 0:
				long ts = 0, te = 0;
				int selMode = 0;

				switch (selectionMode) {
				case 0:
					selMode = 0;
					break;
				case 1:
					selMode = 1;
					break;
				case 2:
					selMode = 1;
					break;
				}

				// The month minus one converts the cell's one-based month to the zero-based form
				// that dateKey expects; if no entry has state 4, ts stays 0.
				for (int i = 0; i < selectedEntries.size(); i++)
					if (((CalendarCell) selectedEntries.get(i)).getState() == 4) {
						ts = dateKey(selectedEntries.get(i).getYear(), selectedEntries.get(i).getMonth() - 1,
								selectedEntries.get(i).getDay());
						break;
					}

				for (int i = selectedEntries.size() - 1; i > -1; i--)
					if (((CalendarCell) selectedEntries.get(i)).getState() == 4) {
						te = dateKey(selectedEntries.get(i).getYear(), selectedEntries.get(i).getMonth() - 1,
								selectedEntries.get(i).getDay());
						break;
					}
				if (isNetworkAvailable()) {
					EventTracker.onEvent(this, "stopmeal", "stopmeal");
					// If the first and last in-range days equal the loaded range, the user is
					// asked to pick a date and nothing is sent.
					if (ts == rangeStart && te == rangeEnd) {
						Toast.makeText(CalendarActivity.this, "请选择一个日期",
								Toast.LENGTH_SHORT).show();
					} else {
						NetInterface.setDeliveryTimeSetting(responseHandler, submitRequestCode,
								FarmApp.currentFarmId, selMode, ts, te);
					}
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next:
			// The confirm listener receives this activity; "Cancel" only closes the dialog.
			new AlertDialog.Builder(this).setTitle("提示")
					.setMessage("是否确认操作？").setNegativeButton("取消", null)
					.setPositiveButton("确定", new CalendarConfirmListener(this))
					.show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar2);
		Intent intent = getIntent();
		controlTime = intent.getLongExtra("control", 0);
		phoneNumber = intent.getStringExtra("phone");
		View backBtn = findViewById(R.id.backbtn);
		backBtn.setOnClickListener(new CalendarCloseListener(this));
		TextView tv_next = (TextView) findViewById(R.id.next);
		tv_next.setOnClickListener(this);
		dateHelper = new DateHelper();
		initViews();
		// The grids are filled before the load request, so the calendar appears at once while the
		// server reply is pending.
		populateMonths();
		// 加载暂停日历
		if (isNetworkAvailable()) {
			NetInterface.getMySetmeal2(responseHandler, loadRequestCode,
					FarmApp.currentFarmId);
		}

		// Runs before any server data has arrived, so it only refreshes the grids with whatever
		// entries already exist.
		applyEntryStates();

		bindGridListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
