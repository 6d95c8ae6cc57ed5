/*
 * Shows the registration layout; nothing else is wired up or loaded.
 */
package com.ez08.farmapp.activity;

import android.os.Bundle;

import com.ez08.farmapp.R;

public class RegistActivity extends BaseActivity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist);
		
	}

}
