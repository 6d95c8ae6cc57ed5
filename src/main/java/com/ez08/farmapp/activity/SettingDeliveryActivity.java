/*
 * Displays a meal plan's start and end times and its next delivery date, each read from a
 * millisecond extra and formatted in the device's default time zone; the back row closes the
 * screen.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ez08.farmapp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SettingDeliveryActivity extends BaseActivity implements OnClickListener{
	
	private TextView startTimeText;
	private TextView endTimeText;
	private TextView deliveryTimeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setdelivery);
		
		startTimeText = (TextView) findViewById(R.id.start_time);
		endTimeText = (TextView) findViewById(R.id.end_time);
		deliveryTimeText = (TextView) findViewById(R.id.delivery_time);
		
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);
		
		Intent intent = getIntent();
		// 套餐开始时间
		long stime = intent.getLongExtra("stime", 0);
		// 套餐结束时间
		long etime = intent.getLongExtra("etime", 0);
		// 下个配送日期
		long deliverytime = intent.getLongExtra("deliverytime", 0);
		
		// Start and end show the date down to minutes, while the delivery date shows only the day.
		// A missing extra reads as 0 and shows the start of the Unix epoch in local time.
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// 套餐开始时间
		Calendar calendarStime = Calendar.getInstance();
		calendarStime.setTimeInMillis(stime);
		startTimeText.setText(sdf1.format(calendarStime.getTime()));
		
		// 套餐结束时间
		Calendar calendarEtime = Calendar.getInstance();
		calendarEtime.setTimeInMillis(etime);
		endTimeText.setText(sdf1.format(calendarEtime.getTime()));
		
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
		// 下个配送日期
		Calendar calendarDelivery = Calendar.getInstance();
		calendarDelivery.setTimeInMillis(deliverytime);
		deliveryTimeText.setText(sdf2.format(calendarDelivery.getTime()));

	}

	/**
	 * Only the back row is handled.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_layout: 
			finish();
			break;
		default:
			break;
		}
		
	}

}
