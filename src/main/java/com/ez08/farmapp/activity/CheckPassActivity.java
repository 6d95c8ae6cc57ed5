/*
 * Asks the user to re-enter their current password and compares it with the one passed in by the
 * caller. On a match it opens ResetPasswordActivity, handing over the password with type "0", and
 * closes itself; otherwise it shows an error toast.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ez08.farmapp.R;

/**
 * 验证密码界面
 */
public class CheckPassActivity extends BaseActivity implements View.OnClickListener{
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		//返回按钮
		case R.id.new_login_backbotton:
			finish();
			break;
			
		//验证密码
		case R.id.passwordcheck_button:
			String password = passwordEdit.getText().toString().trim();
			// The input is trimmed first, so an entry of only spaces counts as empty and is
			// rejected before any comparison.
			if(password.equals("")){
				Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_LONG).show();
				break;
			}
			// This is a plain string comparison. If the caller sent no "pass" extra, oldPassword
			// is null, equals returns false, and every entry is rejected.
			if(password.equals(oldPassword)){
				Intent i = new Intent(this, ResetPasswordActivity.class);
				i.putExtra("pass", password);
				i.putExtra("type", "0");
				startActivity(i);
				// Finishing here takes this screen off the back stack, so leaving the reset screen
				// does not return to the check.
				finish();
			}else{
				Toast.makeText(getApplicationContext(), "旧密码输入错误", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	private EditText passwordEdit;
	private String oldPassword;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_password);
		LinearLayout l =(LinearLayout) this.findViewById(R.id.new_login_backbotton);
		l.setOnClickListener(this);
		passwordEdit = (EditText) findViewById(R.id.passwordcheck_edit);
		// The current password comes from the caller, under the key this screen passes it on with.
		oldPassword = getIntent().getStringExtra("pass");
		Button b = (Button) findViewById(R.id.passwordcheck_button);
		b.setOnClickListener(this);
	}	
}
