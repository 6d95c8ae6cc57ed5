/*
 * Phone-and-password login screen that can also log in automatically from intent extras.
 * attemptLogin checks the input and the network, then sends an "ez08.auth.login" request through
 * EzNet with request code 1002 to responseHandler. It also stores the phone number and shows a
 * loading dialog. The stored number pre-fills the phone field on the next visit. When the screen
 * is opened with activity_id 101, leaving with the back key reports login_result 0 to the caller.
 */
package com.ez08.farmapp.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.R;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.farmapp.storage.SysVarStore;
import com.ez08.support.net.EzNet;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.tools.IntentTools;

public class LoginOrRegistActivity extends BaseActivity {
	EditText phoneEdit;
	private EditText passwordEdit;
	public final int loginRequestCode = 1002;
	Dialog loadingDialog;
	private String password = "";
	int activityId;

	/**
	 * The phone must be exactly 11 characters after trimming the ends. Inner spaces count, so "138
	 * 0000 0000" (13 characters) is rejected. An empty trimmed password stops with a toast before
	 * the network is checked.
	 */
	final void attemptLogin() {

		String phone = phoneEdit.getText().toString().trim();
		String pass = passwordEdit.getText().toString().trim();
		if (phone.length() != 11) {
			Toast.makeText(getApplicationContext(), "请输入正确的11位手机号码",
					Toast.LENGTH_SHORT).show();
		} else {
			if (pass.equals("")) {
				Toast.makeText(getApplicationContext(), "请输入密码",
						Toast.LENGTH_SHORT).show();
				return;
			}
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// A request is sent only when an active network reports itself available; otherwise a
			// toast is shown and nothing else changes.
			if (info != null && info.isAvailable()) {
				Intent intent = new Intent("ez08.auth.login");
				intent.putExtra("mobile", phone);
				intent.putExtra("pwd", pass);
				EzNet.Request(IntentTools.intentToMessage(intent), responseHandler, loginRequestCode, 2, 0);
				// The phone is saved as soon as the request goes out, before any reply, so even a
				// failed login pre-fills it next time.
				SysVarStore.putPref("tec_auth_phone", phone);
				showLoading();
			} else {
				Toast.makeText(this, "没有可用网络", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void showLoading() {
		loadingDialog = LoadingDialogs.create(this, "");
		loadingDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_or_regist);
		phoneEdit = (EditText) findViewById(R.id.login_edittext1);
		passwordEdit = (EditText) findViewById(R.id.login_edittext2);
		Button loginButton = (Button) findViewById(R.id.login_button);
		phoneEdit.setText(SysVarStore.getPref("tec_auth_phone", ""));
		phoneEdit.setSelection(phoneEdit.length());
		ImageView closeView = (ImageView) findViewById(R.id.close_img);

		Intent intent = getIntent();
		activityId = intent.getIntExtra("activity_id", 0);
		closeView.setOnClickListener(new LoginOrRegistCancelListener(this));
		boolean autologin = intent.getBooleanExtra("autologin", false);
		// Auto-login runs before the click listeners are attached; responseHandler is set by a
		// field initialiser, so it already exists here.
		if (autologin) {
			password = intent.getStringExtra("password");
			passwordEdit.setText(password);
			attemptLogin();
		}
		loginButton.setOnClickListener(new LoginOrRegistSubmitListener(this));
		TextView forgotPassword = (TextView) findViewById(R.id.settext);
		forgotPassword.setOnClickListener(new LoginOrRegistSetPassListener(
				this));
		TextView activateText = (TextView) findViewById(R.id.activate);
		activateText
				.setOnClickListener(new LoginOrRegistActivationListener(this));

		IntentFilter filter = new IntentFilter();
		filter.addAction("finish_to_main");
		registerReceiver(finishReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(finishReceiver);
	}

	// 按返回键监听
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			// Only callers that passed activity_id 101 get result code 101 with login_result 0;
			// others get no explicit result.
			if (activityId == 101) {
				Intent intent = new Intent();
				intent.putExtra("login_result", 0);
				setResult(101, intent);
			}
			finish();
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	NetResponseHandler2 responseHandler = new LoginOrRegistResponseHandler(this);
	private BroadcastReceiver finishReceiver = new LoginOrRegistFinishReceiver(
			this);
}
