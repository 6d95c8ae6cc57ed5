/*
 * Screen for setting a new password, with two password inputs and a verification-code input that
 * is shown only when the "type" extra is "1". Resend and submit clicks go to SendCodeClickListener
 * and SubmitClickListener, which both receive this activity. sendRequest turns an intent into a
 * message and passes it to EzNet.Request with the given handler, request code and net ids.
 * showLoadingDialog attaches a DialogDismissListener that carries the request code.
 */
package com.ez08.farmapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ez08.farmapp.R;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.support.net.EzNet;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.tools.IntentTools;

public class ResetPasswordActivity extends BaseActivity {
	EditText firstInput;
	EditText passwordInput;
	EditText extraInput;
	Dialog progressDialog;
	private final int requestCode = 1000;
	int type;

	/** 显示加载数据框 */
	final void showLoadingDialog(int requestCode) {
		// Each call replaces the progressDialog reference with a new dialog.
		progressDialog = LoadingDialogs.create(this, "");
		progressDialog.show();
		progressDialog.setOnDismissListener(new DialogDismissListener(this, requestCode));
	}

	boolean busy = false;

	NetResponseHandler2 responseHandler = new PasswordResponseHandler(this);

	public int sendRequest(Intent i, Handler responseHandler, int requestCode, int netId, int netSerial) {
		return EzNet.Request(IntentTools.intentToMessage(i), responseHandler, requestCode, netId, netSerial);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_password);
		firstInput = (EditText) findViewById(R.id.pswEdt);
		passwordInput = (EditText) findViewById(R.id.pswAgainEdt);
		extraInput = (EditText) findViewById(R.id.vcodeEdt);
		Button submitButton = (Button) findViewById(R.id.btnSave);
		// 重新发送手机验证码
		findViewById(R.id.id_resend_code).setOnClickListener(new SendCodeClickListener(this));
		Intent i = getIntent();
		// "type" must be a numeric string; null or other text makes Integer.valueOf throw
		// NumberFormatException. Values other than 0 and 1 leave the code input as the layout
		// defines it.
		type = Integer.valueOf(i.getStringExtra("type"));
		if (type == 1) {
			extraInput.setVisibility(View.VISIBLE);
		}
		if (type == 0) {
			extraInput.setVisibility(View.GONE);
		}
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}

}
