/*
 * Lets a new user set a password while registering. When the activation extra is true, an existing
 * user sets a new password instead, the screen is retitled and the registration extras are hidden.
 * Text watchers and the agreement box keep submit enabled only while both fields hold at least
 * eight characters and, when registering, the box is checked. Submitting matching passwords hands
 * off to VerifyCodeClickListener, and a mismatch clears both fields. A finish_to_main broadcast
 * closes the screen; its receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.ez08.farmapp.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;

public class SetPassActivity extends BaseActivity{
	
	Dialog loadingDialog;
	String mobile;
	private CheckBox agreeCheckBox;
	Button sendCodeButton;
	Button submitButton;
	EditText passwordEdit;
	EditText confirmPasswordEdit;
 	/**
 	 * True in the recovery flow; it decides whether the agreement box counts toward enabling
 	 * submit.
 	 */
 	boolean isForgetPassword;
 	private LinearLayout extraLayout;
 	private final int requestCode = 103;
 	long countdownMillis = 60000;
	
	NetResponseHandler2 responseHandler = new SetPassResponseHandler(this);

	/**
	 * Each call makes a new loading dialog, replacing the stored reference, and passes the request
	 * type to the dismiss listener.
	 */
	final void showWaitDialog(int requestType) {
		loadingDialog = LoadingDialogs.create(this, "");
		loadingDialog.show();
		loadingDialog.setOnDismissListener(new CancelRequestOnDismissListener(this, requestType));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setpass);
		findViewById(R.id.backButton).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetPassActivity.this.finish();
			}
		});
		// A missing activation extra means the registration flow.
		isForgetPassword = getIntent().getBooleanExtra("activation", false);
		TextView title = (TextView) findViewById(R.id.title);
		extraLayout = (LinearLayout) findViewById(R.id.reg_extras);
		
		if (isForgetPassword){
			title.setText("找回密码");
			extraLayout.setVisibility(View.GONE);
		}else{
			title.setText("注册");
			extraLayout.setVisibility(View.VISIBLE);
		}
		// Read after the title is set, so the send-code listener gets the title of the current
		// flow.
		String titleText = title.getText().toString();
		agreeCheckBox = (CheckBox) findViewById(R.id.checkBoxAgree);
		submitButton = (Button) findViewById(R.id.btn_submit);
		passwordEdit = (EditText) findViewById(R.id.passwordEdit);
		confirmPasswordEdit = (EditText) findViewById(R.id.passwordConfirmEdit);
		
		passwordEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			// The edited text is measured as typed, while the other field is trimmed first; both
			// need eight or more characters. Example: "abcdefg" in one field keeps submit disabled
			// however long the other is.
			@Override
			public void afterTextChanged(Editable s) {
				if (isForgetPassword){
					if (s.length()<8 
							|| confirmPasswordEdit.getText().toString().trim().length()<8){
						submitButton.setEnabled(false);
					}else{
						submitButton.setEnabled(true);
					}
				}else{
					if (s.length()<8 || !agreeCheckBox.isChecked()
							|| confirmPasswordEdit.getText().toString().trim().length()<8){
						submitButton.setEnabled(false);
					}else{
						submitButton.setEnabled(true);
					}
				}
			}
		});
		confirmPasswordEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			// Mirror of the password watcher, with the roles of the two fields swapped.
			@Override
			public void afterTextChanged(Editable s) {
				if (isForgetPassword){
					if (s.length()<8 
							|| passwordEdit.getText().toString().trim().length()<8){
						submitButton.setEnabled(false);
					}else{
						submitButton.setEnabled(true);
					}
				}else{
					if (s.length()<8 || !agreeCheckBox.isChecked()
							|| passwordEdit.getText().toString().trim().length()<8){
						submitButton.setEnabled(false);
					}else{
						submitButton.setEnabled(true);
					}
				}
			}
		});
		submitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The comparison uses trimmed text, so "secret12 " and "secret12" count as equal.
				if (!passwordEdit.getText().toString().trim().equals(confirmPasswordEdit.getText().toString().trim())){
					Toast.makeText(SetPassActivity.this, 
							"输入密码不一致，请重新输入", 
							Toast.LENGTH_LONG).show();
					passwordEdit.setText("");
					confirmPasswordEdit.setText("");
					return;
				}
				// Only matching passwords reach the verification step, which gets the clicked
				// view.
				new VerifyCodeClickListener(SetPassActivity.this).onClick(v);
			}
		});
		sendCodeButton = (Button) findViewById(R.id.btn_send);
		sendCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.txt_ffffff_round_bg_select));
		sendCodeButton.setOnClickListener(new SetPassSendCodeClickListener(this, titleText));
		// The send-code button starts unclickable, with the dimmed background.
		sendCodeButton.setClickable(false);
		// These extra watchers run alongside the ones above on every edit.
		passwordEdit.addTextChangedListener(new ButtonStateWatcher(this));
		confirmPasswordEdit.addTextChangedListener(new ButtonStateWatcher(this));
		
		TextView serviceProtocol = (TextView) findViewById(R.id.serviceProtocol);
		serviceProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		serviceProtocol.getPaint().setAntiAlias(true);
		
		agreeCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking enables submit only if both fields already have eight trimmed
				// characters; unchecking always disables it. The send-code button follows the box
				// only when mobile holds the 短信快捷登录 text.
				if (isChecked){
					if (passwordEdit.getText().toString().trim().length()>=8 && confirmPasswordEdit.getText().toString().trim().length()>=8){
						submitButton.setEnabled(true);
					}
					if ("短信快捷登录".equals(mobile)){
						sendCodeButton.setClickable(true);
						sendCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.txt_ffffff_round_bg));
					}
				}else{
					submitButton.setEnabled(false);
					if ("短信快捷登录".equals(mobile)){
						sendCodeButton.setClickable(false);
						sendCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.txt_ffffff_round_bg_select));
					}
				}
			}
		});
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("finish_to_main");
		registerReceiver(finishReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver at the end of onCreate.
		unregisterReceiver(finishReceiver);
	}
	
	Handler handler = new CountdownHandler(this);
	
	/**
	 * Any finish_to_main broadcast closes this screen.
	 */
	private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			SetPassActivity.this.finish();
		}
	};
}
