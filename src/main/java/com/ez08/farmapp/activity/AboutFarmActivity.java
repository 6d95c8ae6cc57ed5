/*
 * Shows the about screen. It wires the back, user-agreement and call rows to their click
 * listeners, then reads this app's installed version name from the package manager and shows it in
 * the version label.
 */
package com.ez08.farmapp.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ez08.farmapp.R;

/**
 * 关于我们页面
 */
public class AboutFarmActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_farm_layout);
		
		
		findViewById(R.id.about_farm_layout_back_imageview).setOnClickListener(new FinishOnClickListener(this));
		((RelativeLayout)findViewById(R.id.about_farm_layout_user_agreement_relative)).setOnClickListener(new UserAgreementClickListener(this));
		((RelativeLayout) findViewById(R.id.about_farm_layout_call_us_relative)).setOnClickListener(new AboutFarmCallListener(this));
		
		/**
		 * 获得版本名称
		 */
		TextView versionName = (TextView) findViewById(R.id.about_farm_layout_versionname_text);
		PackageManager manager = this.getPackageManager();
		PackageInfo info;
		try {
			// Looks up this app's own package. If the lookup throws NameNotFoundException, the
			// version label keeps the text the layout gives it and only the stack trace is
			// printed.
			info = manager.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
			versionName.setText(String.format("版本号:  %s" , info.versionName));
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
