/*
 * Login screen on the plain login layout. It checks for an 11-character phone and a non-empty
 * password, confirms a network is available, sends an "ez08.auth.login" request with code 1002
 * through EzNet to responseHandler and shows a loading dialog. The last phone number used is kept
 * in SysVarStore under "tec_auth_phone" and pre-filled when the screen opens. Autologin extras let
 * the screen submit by itself. A "finish_to_main" receiver is registered for the activity's
 * lifetime.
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

public class LoginToMainActivity extends BaseActivity {
	EditText phoneEdit;
	private EditText passwordEdit;
	public final int loginRequestCode = 1002;
	Dialog loadingDialog;
	private String password = "";

	final void attemptLogin() {

		String phone = phoneEdit.getText().toString().trim();
		String pass = passwordEdit.getText().toString().trim();
		// Trimming removes only outer spaces, so a number typed with inner spaces fails the exact
		// length of 11.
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
			if (info != null && info.isAvailable()) {
				Intent intent = new Intent("ez08.auth.login");
				intent.putExtra("mobile", phone);
				intent.putExtra("pwd", pass);

				// The request carries loginRequestCode (1002) and goes to responseHandler; the
				// last two ints are passed as they stand.
				EzNet.Request(IntentTools.intentToMessage(intent), responseHandler, loginRequestCode, 2, 0);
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
		setContentView(R.layout.login);
		phoneEdit = (EditText) findViewById(R.id.login_edittext1);
		passwordEdit = (EditText) findViewById(R.id.login_edittext2);
		Button loginButton = (Button) findViewById(R.id.login_button);
		phoneEdit.setText(SysVarStore.getPref("tec_auth_phone", ""));
		// Puts the cursor after the pre-filled number so typing appends to it.
		phoneEdit.setSelection(phoneEdit.length());
		ImageView closeView = (ImageView) findViewById(R.id.login_close_img);

		closeView.setOnClickListener(new CloseClickListener(this));
		Intent intent = getIntent();
		boolean autologin = intent.getBooleanExtra("autologin", false);
		// With autologin the password extra fills the field and a login is tried at once. A
		// missing password leaves the field empty, so attemptLogin stops at the password check.
		if (autologin) {
			password = intent.getStringExtra("password");
			passwordEdit.setText(password);
			attemptLogin();
		}
		loginButton.setOnClickListener(new LoginClickListener(this));
		TextView activateText = (TextView) findViewById(R.id.activate);
		activateText
				.setOnClickListener(new ActivationClickListener(this));

		IntentFilter filter = new IntentFilter();
		filter.addAction("finish_to_main");
		registerReceiver(finishReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(finishReceiver);
	}

	NetResponseHandler2 responseHandler = new LoginResponseHandler(this);
	private BroadcastReceiver finishReceiver = new LoginToMainFinishReceiver(
			this);
}
