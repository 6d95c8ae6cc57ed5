/*
 * Shows the text from the "no_look" extra, and sends clicks on the back view to a
 * NoLookFinishClickListener given this activity.
 */
package com.ez08.farmapp.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ez08.farmapp.R;

public class NoLookActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_no_look);
		TextView textView = (TextView) findViewById(R.id.nolook_textview);
		textView.setText(getIntent().getStringExtra("no_look"));
		findViewById(R.id.nolook_back).setOnClickListener(new NoLookFinishClickListener(NoLookActivity.this));
	}
	
}
