/*
 * Shows the farming_record layout and hands its back button to FarmingRecordBackListener, which is
 * all this activity adds to BaseActivity.
 */
package com.ez08.farmapp.activity;

import android.os.Bundle;
import android.view.View;

import com.ez08.farmapp.R;

/**
 * Activity for displaying farming records.
 */
public class FarmingRecordActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.farming_record);
		View backButton = findViewById(R.id.farming_record_top_goback);
		backButton.setOnClickListener(new FarmingRecordBackListener(this));
	}
}
