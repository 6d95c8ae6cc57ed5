/*
 * Shows whether deliveries for the current farm's meal plan are running or paused and lets the
 * user change that. onCreate asks for the plan with getMySetmeal and draws an empty
 * MySetMealEntity until the reply replaces it through showSetMeal. The toggle sends
 * setDeliverySetting and updates the view at once, and isRequesting blocks repeated taps until a
 * reply arrives; a failed toggle reads the plan from the server again. A resume date picked in the
 * DatePickerDialog is sent as a yyyyMMdd000000 number.
 */
package com.ez08.farmapp.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.MySetMealEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SettingDispatcheActivity extends BaseActivity implements
		OnClickListener {

	private TextView statusText;
	private ImageView toggleButton;
	TextView dateText;
	CheckBox cycleCheckBox;
	CheckBox recoverDateCheckBox;
	CheckBox permanentCheckBox;
	private LinearLayout optionsLayout;
	private long recoverTime;
	Context context;

	/**
	 * Mirrors the drawn state and decides whether the toggle resumes or pauses.
	 */
	private boolean isPaused = false;

	// 0正常报告1恢复配送2停止配送3永久停止
	private int currentMode = 0;

	MySetMealEntity setMealEntity;

	/**
	 * Set only by the toggle and cleared by any reply, including a query reply.
	 */
	boolean isRequesting = false;

	private final int requestCode = 1000;
	private final int queryRequestCode = 2000;
	private String dateParam = "";
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Starts at the current time and keeps the last picked date, which the picker opens on.
	 */
	Calendar calendar = Calendar.getInstance(Locale.CHINA);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_setdispatch);
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);

		dateText = (TextView) findViewById(R.id.dispatch_time);
		dateText.setVisibility(View.GONE);
		dateText.setOnClickListener(this);

		optionsLayout = (LinearLayout) findViewById(R.id.options_layout);

		String token = FarmApp.currentFarmId;
		NetInterface.getMySetmeal(responseHandler, queryRequestCode, token);

		statusText = (TextView) findViewById(R.id.status_text);

		setMealEntity = new MySetMealEntity();

		toggleButton = (ImageView) findViewById(R.id.dispatch_toggle_button);

		cycleCheckBox = (CheckBox) findViewById(R.id.short_cycle_checkBpx);
		recoverDateCheckBox = (CheckBox) findViewById(R.id.resume_date_checkBpx);
		permanentCheckBox = (CheckBox) findViewById(R.id.infinite_checkBpx);

		// The short-cycle and permanent boxes hide the date text before running their option
		// listeners; the resume-date box has its own listener.
		final OnClickListener optionOne = new DispatchOptionOneListener(this);
		cycleCheckBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dateText.setVisibility(View.GONE);
				optionOne.onClick(v);
			}
		});
		recoverDateCheckBox.setOnClickListener(new DispatchDateClickListener(this));

		final OnClickListener optionTwo = new DispatchOptionTwoListener(this);
		permanentCheckBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dateText.setVisibility(View.GONE);
				optionTwo.onClick(v);
			}
		});

		toggleButton.setOnClickListener(this);
		// Shown from an empty plan first, and again when the server's reply has come.
		showSetMeal();
	}

	/**
	 * State 0 is normal delivery with the options hidden. Any other value is drawn as paused: 1
	 * has a resume date, 2 is a short pause and 3 an indefinite pause, and each checks its box.
	 * Other non-zero values show paused with no box checked.
	 */
	final void showSetMeal() {
		int state = setMealEntity.getState();
		Log.e("SettingDispatcheActivity", "我的state:" + state);
		if (state == 0) {
			// 正常配送
			toggleButton.setBackgroundResource(R.drawable.zhengchang);
			statusText.setText("正常配送");
			isPaused = false;
			optionsLayout.setVisibility(View.GONE);
		} else {
			toggleButton.setBackgroundResource(R.drawable.zhanting);
			statusText.setText("暂停配送");
			isPaused = true;
			optionsLayout.setVisibility(View.VISIBLE);
			dateText.setVisibility(View.INVISIBLE);
			switch (state) {
			case 1: {
				dateText.setVisibility(View.VISIBLE);
				// recoverytime is read as a digit string whose first eight digits are year, month
				// and day, the layout updateDate sends; fewer than eight digits makes substring
				// throw.
				recoverTime = setMealEntity.getRecoverytime();
				String str = String.valueOf(recoverTime);
				String year = str.substring(0, 4);
				String month = str.substring(4, 6);
				String day = str.substring(6, 8);
				dateText.setText(year + "-" + month + "-" + day + "以后");
				recoverDateCheckBox.setChecked(true);
				break;
			}
			case 2: // 短期暂停
				cycleCheckBox.setChecked(true);
				break;
			case 3: // 无限期暂停
				permanentCheckBox.setChecked(true);
				break;
			default:
				break;
			}
		}

		// The next delivery time is shown as the raw number, without formatting.
		TextView dispatchDate = (TextView) findViewById(R.id.delivery_time);
		// 下次配送时间
		dispatchDate.setText(String
				.valueOf(setMealEntity.getDeliverytime()));
	}

	/**
	 * Shows the picked day and sends mode 1 with the date as a 14-digit number: sdf2's yyyyMMdd
	 * followed by six zeros, parsed into a long.
	 */
	final void updateDate() {
		// 设置TextView显示最新的时间
		dateText.setText(sdf1.format(calendar.getTime()) + "以后");

		String date = sdf2.format(calendar.getTime());
		dateParam = date + "000000";
		NetInterface.setDeliverySetting(responseHandler, requestCode,
				FarmApp.currentFarmId, 1, 0, Long.parseLong(dateParam));
		Log.e("", dateParam);
	}

	NetResponseHandler2 responseHandler = new NetResponseHandler2() {
		@Override
		public void onResult(boolean isSuccess, EzMessage result) {
			// The flag is cleared before the check, so a failure re-query does not leave taps
			// blocked.
			boolean wasToggling = isRequesting;
			isRequesting = false;
			if (!isSuccess && wasToggling) {
				// 设置失败，重新读取服务器上的配送状态
				NetInterface.getMySetmeal(responseHandler, queryRequestCode,
						FarmApp.currentFarmId);
				return;
			}
			if (result == null) {
				return;
			}
			// Only the plan query is handled; a successful setting reply changes nothing, because
			// the view was already updated when the toggle was tapped.
			switch (result.getRequestCode()) {
			case queryRequestCode:
				setMealEntity = new MySetMealEntity();
				setMealEntity.parseNetData(result);
				showSetMeal();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.dispatch_toggle_button:
			if (isRequesting) {
				Toast.makeText(getApplicationContext(), "数据请求中，请稍后...",
						Toast.LENGTH_SHORT).show();
			} else {
				isRequesting = true;
				// Resume sends the arguments 0, 0, 0.
				if (isPaused) {// 恢复配送
					NetInterface.setDeliverySetting(responseHandler,
							requestCode, FarmApp.currentFarmId, 0, 0, 0);
					toggleButton.setBackgroundResource(R.drawable.zhengchang);
					statusText.setText("正常配送");
					isPaused = false;
					optionsLayout.setVisibility(View.GONE);
					dateText.setVisibility(View.GONE);
				} else {// 暂停配送
					// Pause sends 2, 1, 0. performClick then runs the short-cycle box's click
					// listener as if it were tapped, which hides the date text and runs optionOne.
					NetInterface.setDeliverySetting(responseHandler,
							requestCode, FarmApp.currentFarmId, 2, 1, 0);
					toggleButton.setBackgroundResource(R.drawable.zhanting);
					statusText.setText("暂停配送");
					isPaused = true;
					optionsLayout.setVisibility(View.VISIBLE);
					cycleCheckBox.performClick();
				}
			}
			break;
		case R.id.dispatch_time:
			// The picker opens on calendar's stored day, and choosing a date sends it straight to
			// the server through updateDate.
			new DatePickerDialog(context,
					dateSetListener,
					// 设置初始日期
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH)).show();
			break;
		}
	}

	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker datePicker, int year, int month,
				int dayOfMonth) {
			// DatePicker months are zero-based like Calendar.MONTH, so they are copied unchanged.
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, month);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			updateDate();
		}
	};
}
