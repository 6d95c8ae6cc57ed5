package com.ez08.farmapp.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.NetResponseHandler2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Activity for setting up a dispatching/delivery schedule.
 * Allows user to select a delivery address, weekdays for delivery,
 * an optional remark, and the start date.
 */
public class DispatchingSetActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Kept as this activity so dialogs and intents below can use it; assigned in onCreate, so it
	 * is null until then.
	 */
	private Context context;
	private RelativeLayout addressLayout;
	private TextView addressHintText;
	private TextView nameText;
	private TextView addressText;
	TextView dateText;

	private RelativeLayout listLayout;
	private TextView weekText;
	private TextView remarkText;
	Dialog loadingDialog;
	/**
	 * Integer weekday indices 0 (Sunday) to 6 (Saturday), rebuilt from the day-selection result.
	 * It stays empty until that result arrives, and showDatePicker refuses to open while it is
	 * empty.
	 */
	private List selectedDays = new ArrayList();

	// Tracks completion of each required setting:
	// index 0 = address, 1 = schedule days, 2 = start date
	boolean[] completionFlags = new boolean[3];
	private List pendingList = new ArrayList();

	/**
	 * Gives remark code 1001 and week code 1002. The address flow uses the literal 101, and the
	 * switch also handles 1003, so these values must stay distinct from both.
	 */
	private final int baseRequestCode = 1000;
	String[] weekDayNames = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
			"星期六" };
	AlertDialog dateDialog = null;
	String weekString = "";

	// Activity request codes for startActivityForResult
	private final int remarkRequestCode = baseRequestCode + 1;
	private final int weekRequestCode = baseRequestCode + 2;
	NetResponseHandler2 submitHandler = new DispatchingSetResponseHandler(
			this);

	/**
	 * Shows a dialog offering the three earliest delivery dates, counted
	 * from the day after tomorrow, as the start date.
	 */
	private void showDatePicker() {

		// User must first select delivery weekdays before choosing a start date
		if (selectedDays.size() == 0) {

			Toast.makeText(getApplicationContext(), "请先选择配送日", Toast.LENGTH_LONG)
					.show();
			return;

		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("配送开始日期");
		View dateOptionsView = LayoutInflater.from(context).inflate(
				R.layout.dispatchingset_date_dialog, null);
		builder.setView(dateOptionsView);
		RadioButton firstDateOption = (RadioButton) dateOptionsView
				.findViewById(R.id.dispatchingset_dialog_radio1);
		RadioButton secondDateOption = (RadioButton) dateOptionsView
				.findViewById(R.id.dispatchingset_dialog_radio2);
		RadioButton thirdDateOption = (RadioButton) dateOptionsView
				.findViewById(R.id.dispatchingset_dialog_radio3);

		// Start from "day after tomorrow" as base for default date calculations
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// 172800000 ms is 2 × 86,400,000, i.e. two days ahead. The earliest offered date is never
		// today or tomorrow.
		long tomorrowAfterMillis = System.currentTimeMillis() + 172800000L;
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(tomorrowAfterMillis);
		String day1 = sdf.format(cal.getTime());

		// Get weekday index for day after tomorrow (0=Sunday .. 6=Saturday)
		int dayAfterTomorrowIndex = getWeekdayIndex(new Date(
				tomorrowAfterMillis));
		String dayAfterTomorrowWeekday = weekDayNames[dayAfterTomorrowIndex];

		List dateStrings = new ArrayList();
		List dateTimestamps = new ArrayList();
		// Kept as int. The largest offset below is 6 days (518,400,000 ms), and the product is
		// cast to long only after the int multiply. Offsets beyond 24 days would overflow int,
		// since 25 × 86,400,000 exceeds 2,147,483,647.
		int singleDayMillis = 86400000; // milliseconds in one day

		// For each selected weekday, generate 3 candidate dates
		for (int ij = 0; ij < selectedDays.size(); ij++) {

			long tomorrowAfterTimestamp;
			// Example: the day after tomorrow is Thursday (4). Selecting Saturday (6) gives 6 − 4
			// = 2 days ahead. Selecting Tuesday (2) gives 2 + 7 − 4 = 5 days ahead. Either branch
			// yields 0 to 6 days.
			if (((Integer) selectedDays.get(ij)).intValue() >= dayAfterTomorrowIndex) {
				// Day is later in the week; calculate days between day-after-tomorrow and selected day
				tomorrowAfterTimestamp = tomorrowAfterMillis
						+ (long) ((((Integer) selectedDays.get(ij))
								.intValue() - dayAfterTomorrowIndex)
								* singleDayMillis);
			} else {
				// Day is earlier in the week (wraps past next Sunday);
				// add extra week (7 days)
				tomorrowAfterTimestamp = tomorrowAfterMillis
						+ (long) ((((Integer) selectedDays.get(ij))
								.intValue()
								+ 7
								- dayAfterTomorrowIndex)
								* singleDayMillis);
			}
			// Generate 3 candidate dates for this weekday: current week, next week, week after
			long nextWeekTimestamp = tomorrowAfterTimestamp + 604800000L;
			// 604800000 ms is 7 days and 1209600000 ms is 14 days. Each selected weekday therefore
			// adds exactly three timestamps.
			long weekAfterTimestamp = tomorrowAfterTimestamp + 1209600000L;

			dateTimestamps.add(Long.valueOf(tomorrowAfterTimestamp));
			dateTimestamps.add(Long.valueOf(nextWeekTimestamp));
			dateTimestamps.add(Long.valueOf(weekAfterTimestamp));
		}
		// Simple bubble sort to order dates chronologically
		for (int ii = 0; ii < dateTimestamps.size() - 1; ii++)
			for (int oo = ii + 1; oo < dateTimestamps.size(); oo++) {

				// After each outer pass, index ii holds the smallest remaining timestamp, so the
				// list ends in ascending order.
				if (((Long) dateTimestamps.get(ii)).longValue() > ((Long) dateTimestamps
						.get(oo)).longValue()) {

					long temps = ((Long) dateTimestamps.get(ii))
							.longValue();
					long tempo = ((Long) dateTimestamps.get(oo))
							.longValue();
					dateTimestamps.set(oo, Long.valueOf(temps));
					dateTimestamps.set(ii, Long.valueOf(tempo));

				}
			}

		// Convert sorted timestamps to formatted date strings
		for (int k = 0; k < dateTimestamps.size(); k++) {
			cal.setTimeInMillis(((Long) dateTimestamps.get(k))
					.longValue());
			String datestring = sdf.format(cal.getTime());
			dateStrings.add(datestring);
		}
		// Assign the 3 earliest dates to the radio buttons
		final DispatchingSetOption dayOption1 = new DispatchingSetOption(
				this);
		final DispatchingSetOption dayOption2 = new DispatchingSetOption(
				this);
		final DispatchingSetOption dayOption3 = new DispatchingSetOption(
				this);
		// At least one selected day means at least three timestamps, so indices 0 to 2 always
		// exist here. If selectedDays holds the same index twice, these options can repeat a date.
		cal.setTimeInMillis(((Long) dateTimestamps.get(0)).longValue());
		String date1 = sdf.format(cal.getTime());
		int week1 = getWeekdayIndex(new Date(((Long) dateTimestamps.get(0))
				.longValue()));
		String weekString1 = weekDayNames[week1];
		dayOption1.label = date1;
		// The option keeps the raw timestamp in id and the weekday index in count. The label shows
		// the date and the weekday name joined with no separator.
		dayOption1.id = ((Long) dateTimestamps.get(0)).longValue();
		dayOption1.remark = weekString1;
		dayOption1.count = week1;
		cal.setTimeInMillis(((Long) dateTimestamps.get(1)).longValue());
		String date2 = sdf.format(cal.getTime());
		int week2 = getWeekdayIndex(new Date(((Long) dateTimestamps.get(1))
				.longValue()));
		String weekString2 = weekDayNames[week2];
		dayOption2.label = date2;
		dayOption2.id = ((Long) dateTimestamps.get(1)).longValue();
		dayOption2.remark = weekString2;
		dayOption2.count = week2;
		cal.setTimeInMillis(((Long) dateTimestamps.get(2)).longValue());
		String date3 = sdf.format(cal.getTime());
		int week3 = getWeekdayIndex(new Date(((Long) dateTimestamps.get(2))
				.longValue()));
		String weekString3 = weekDayNames[week3];
		dayOption3.label = date3;
		dayOption3.id = ((Long) dateTimestamps.get(2)).longValue();
		dayOption3.remark = weekString3;
		dayOption3.count = week3;
		firstDateOption.setText(dayOption1.label + dayOption1.remark);
		secondDateOption.setText(dayOption2.label + dayOption2.remark);
		thirdDateOption.setText(dayOption3.label + dayOption3.remark);

		// Click listeners for the three date options
		firstDateOption
				.setOnClickListener(new DispatchingSetRadioFirstListener(
						this, firstDateOption, secondDateOption,
						thirdDateOption));
		secondDateOption
				.setOnClickListener(new DispatchingSetRadioSecondListener(
						this, secondDateOption, firstDateOption,
						thirdDateOption));
		thirdDateOption
				.setOnClickListener(new DispatchingSetRadioThirdListener(
						this, thirdDateOption, secondDateOption,
						firstDateOption));
		builder.setPositiveButton("取消",
				new DispatchingSetDialogCancelListener(this));
		// Only this listener receives the sorted timestamps and the three buttons.
		builder.setNegativeButton("确定",
				new DispatchingSetPriceDialogListener(this, firstDateOption,
						dateTimestamps, secondDateOption, thirdDateOption));
		dateDialog = builder.create();
		dateDialog.show();
		dateDialog
				.setOnDismissListener(new DispatchingSetDismissListener(this));

	}

	/**
	 * Shows the loading progress dialog.
	 */
	final void showLoading() {
		// Creates a new dialog on every call and replaces the field's previous one.
		loadingDialog = LoadingDialogs.create(this, "");
		loadingDialog.show();

	}

	/**
	 * Converts a Date to weekday index (0=Sunday .. 6=Saturday).
	 * @param date The date to get weekday index from
	 * @return Weekday index from 0 (Sunday) to 6 (Saturday)
	 */
	public int getWeekdayIndex(Date date) {

		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// 7 is Calendar.DAY_OF_WEEK, which runs from 1 (SUNDAY) to 7 (SATURDAY). Subtracting 1
		// gives 0 to 6, matching weekDayNames; the check below maps anything negative to 0.
		int weekday = cal.get(7) - 1; // Calendar day 1=SUNDAY -> convert to 0-based

		return weekday >= 0 ? weekday : 0;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {

		// Response from AddressManageActivity
		case 101:

			if (data != null) {

				String address = data.getStringExtra("address");
				String name = data.getStringExtra("name");
				String phone = data.getStringExtra("phone");
				Log.e("DispatchingSetActivity", "我的地址：" + address + "\n"
						+ name + phone);
				addressLayout.setVisibility(View.VISIBLE);
				nameText.setText(name);
				addressText.setText(address);
				addressHintText.setVisibility(View.INVISIBLE);
				completionFlags[0] = true;
				// The server keeps the picked address for the set meal; finish (setok) checks it.
				NetInterface.setSetmealAddress(submitHandler, 1003, FarmApp.currentFarmId, address, name, phone, "");

			}
			break;

		// Response from DispatchingRemarkActivity (remark input)
		case remarkRequestCode:

			if (data != null) {
				String remark = data.getStringExtra("content");
				if (TextUtils.isEmpty(remark)) {
					listLayout.setVisibility(View.GONE);
				} else {
					listLayout.setVisibility(View.VISIBLE);
					remarkText.setText(remark);
				}
			}

			break;

		// Response from DispatchingSelectDay (delivery day selection)
		case weekRequestCode:

			if (data != null) {
				selectedDays.clear();
				String week = data.getStringExtra("week");
				// Each comma-separated piece must equal a weekDayNames entry exactly to be kept.
				// The pieces are joined with no separator for display.
				String[] weeks = week.split(",");
				String weekStrings = "";

				for (int k = 0; k < weeks.length; k++) {
					weekStrings = weekStrings + weeks[k];
				}
				weekText.setText(weekStrings);
				dateText.setText("请先选配送日");
				completionFlags[2] = false; // Reset date selection flag since days changed
				// Convert selected weekday names to indices and store
				for (int iek = 0; iek < weeks.length; iek++) {
					for (int on = 0; on < weekDayNames.length; on++)
						if (weeks[iek].equals(weekDayNames[on])) {
							selectedDays.add(Integer.valueOf(on));
						}
				}

				// Set even when no piece matched a name. In that case the date picker still shows
				// its "choose days first" toast.
				completionFlags[1] = true;
			}
			break;

		// Address result carrying a name and an area
		case 1003:

			if (data != null) {

				addressLayout.setVisibility(View.VISIBLE);
				String name1 = data.getStringExtra("name");
				String address1 = data.getStringExtra("area");
				nameText.setText(name1);
				addressText.setText(address1);
				addressHintText.setVisibility(View.INVISIBLE);
				completionFlags[0] = true;

			}
			break;

		}

	}

	/**
	 * Handles click events for all interactive elements on the page.
	 */
	@Override
	public void onClick(View v) {

		Intent intent;

		switch (v.getId()) {

		// The arrow and the hint text fall through to the same address flow.
		case R.id.dispatchingset_address_arrow:

		case R.id.dispatchingset_address_text:

			// Navigate to address management page
			String string = "101";
			intent = new Intent(context, AddressManageActivity.class);
			intent.putExtra("activityindex", string);
			startActivityForResult(intent, 101);
			break;

		// Navigate to set delivery week activity
		case R.id.dispatchingset_week:
			intent = new Intent(context, DispatchingSelectDay.class);
			startActivityForResult(intent, weekRequestCode);
			break;

		// Show date picker for start date
		case R.id.dispatchingset_startdate:

			showDatePicker();
			break;

		// Navigate to add remark for this order
		case R.id.dispatchingset_addRemark:

			intent = new Intent(context, DispatchingRemarkActivity.class);
			intent.putExtra("content", remarkText.getText().toString().trim());
			intent.putExtra("farmid", FarmApp.currentFarmId);
			startActivityForResult(intent, remarkRequestCode);
			break;

		// Submit the dispatching setup
		case R.id.dispatchingset_button:
			// Submitting needs all three flags: address, days and start date. The remark is
			// optional.
			boolean isfilled = true;
			for (int jk = 0; jk < completionFlags.length; jk++) {

				if (completionFlags[jk]) {

					continue;

				} else {

					isfilled = false;
					break;

				}

			}

			if (!isfilled) {

				Toast.makeText(getApplicationContext(), "请设置完整信息",
						Toast.LENGTH_LONG).show();

			} else {

				showLoading();
				NetInterface.setSetmealOk(submitHandler, 1002, FarmApp.currentFarmId);

			}

			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		setContentView(R.layout.dispatchingset);
		View backHistory = findViewById(R.id.dispatchingset_top_goback);
		backHistory.setOnClickListener(new DispatchingSetCloseListener(this));
		listLayout = (RelativeLayout) findViewById(R.id.dispatchingset_top_remarklayout);
		remarkText = (TextView) findViewById(R.id.dispatchingset_top_remark);
		TextView addRemarkButton = (TextView) findViewById(R.id.dispatchingset_addRemark);
		addRemarkButton.setOnClickListener(this);
		String farmID = getIntent().getStringExtra("farmid");
		// Overwrites the shared static token with this activity's "farmid" extra. The remark
		// screen and the submit call then read it.
		FarmApp.currentFarmId = farmID;
		Log.e("DispatchingSetActivity", "FARMID:" + farmID);
		weekText = (TextView) findViewById(R.id.dispatchingset_week);
		weekText.setOnClickListener(this);
		addressHintText = (TextView) findViewById(R.id.dispatchingset_address_text);
		addressHintText.setOnClickListener(this);
		ImageView arrow = (ImageView) findViewById(R.id.dispatchingset_address_arrow);
		arrow.setOnClickListener(this);
		addressLayout = (RelativeLayout) findViewById(R.id.dispatchingset_address_layout);
		nameText = (TextView) findViewById(R.id.dispatchingset_name);
		addressText = (TextView) findViewById(R.id.dispatchingset_address);
		dateText = (TextView) findViewById(R.id.dispatchingset_startdate);
		dateText.setOnClickListener(this);
		Button okdispatchingOk = (Button) findViewById(R.id.dispatchingset_button);
		okdispatchingOk.setOnClickListener(this);
	}
}
