/*
 * Lets the user change their nickname. On submit, the code checks the network, then validates the
 * text. It must be non-empty, 4 to 16 units long with multi-byte characters counting two, start
 * with a letter or multi-byte character, and contain only digits, ASCII letters, underscores or
 * CJK ideographs. It then shows a loading dialog and sends the name as "realname" through
 * NetInterface.setConfig with request code 1003 to NameResponseHandler. processResult writes the
 * returned extras through UserInfoUtil.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ez08.farmapp.R;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.util.UserInfoUtil;
import com.ez08.support.net.NetResponseHandler2;

/**
 * 
 * update the user's nick name
 *
 */
public class ResetNameActivity extends BaseActivity implements View.OnClickListener {
	String realName, nickname;
	private EditText nameInput;

	/**
	 * save the returned user data
	 * 
	 * @param resultData
	 *            修改的数据
	 */
	private void processResult(Intent resultData) {
		// All extras of the result intent are handed over, not just the name.
		UserInfoUtil.saveUserInfo(resultData.getExtras());

	}

	/**
	 * 昵称可以为汉字，字母，数字，下划线,只能包含这些字符
	 */
	public static boolean hasIllegalChar(String name) {
		for (int i = 0; i < name.length(); i++) {
			char aChar = name.charAt(i);
			if (('0' <= aChar && aChar <= '9') || ('A' <= aChar && aChar <= 'Z') || (aChar == '_') || ('a' <= aChar && aChar <= 'z') || ('一' <= aChar && aChar <= '\u9fa5')) {
				continue;
			} else {
				return true;
			}
		}

		return false;

	}

	/**
	 * name length between 4 and 16 (1 chinese character counts as 2)
	 */
	private boolean isValidLength(String name) {
		// Each character is encoded with the default charset, and any that takes more than one
		// byte counts as 2. For example, "ab" plus two Chinese characters gives 2+4=6, which is
		// valid, while "abc" gives 3 and is rejected.
		int len = 0;
		for (int i = 0; i < name.length(); i++) {
			String temp = name.substring(i, i + 1);
			byte[] bytes = temp.getBytes();
			if (bytes.length > 1) {
				len += 2;
			} else
				len++;
		}
		if (len > 16 || len < 4)
			return false;

		return true;
	}

	/**
	 * begins with a letter or a multi-byte character
	 */
	private boolean startsWithLetter(String name) {
		// charAt(0) is only reached after the isEmpty check in onClick, so it never sees an empty
		// string.
		char firstLetter = name.charAt(0);
		return ((firstLetter >= 'A' && firstLetter <= 'Z') || (firstLetter >= 'a' && firstLetter <= 'z') || ("" + firstLetter).getBytes().length > 1);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_return:
			this.finish();
			break;

		case R.id.header_submit:
			// Nothing is validated or sent while checkNetwork returns false.
			if(!checkNetwork()){
				break;
			}
			String name = nameInput.getText().toString();
			// isEmpty comes first so the short-circuit keeps startsWithLetter away from an empty
			// string. The length and start checks run before the character check, so a short name
			// shows the length message even if it also has illegal characters.
			if (TextUtils.isEmpty(name) || !isValidLength(name) || !startsWithLetter(name)) {
				Toast.makeText(getApplicationContext(), "昵称以中文或字母开头,长4-16个字符,一个汉字为两个字符.", Toast.LENGTH_LONG).show();
				break;
			} else if (hasIllegalChar(name)) {
				Toast.makeText(getApplicationContext(), "昵称只包含中文、字母、数字组成,请重新输入!", Toast.LENGTH_LONG).show();
				break;
			}
			LoadingDialogs.create(this, "").show();
			Intent newone = new Intent();
			newone.putExtra("realname", name);
			NetInterface.setConfig(this.responseHandler, 1003, newone);
			break;
		default:
			break;
		}

	}

	/**
	 * Built with the activity, so it already exists when onClick first uses it.
	 */
	NetResponseHandler2 responseHandler = new NameResponseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.reset_name);
		Intent i = getIntent();
		realName = i.getStringExtra("realname");
		Button submit = (Button) findViewById(R.id.header_submit);
		ImageView back = (ImageView) findViewById(R.id.header_return);
		nameInput = (EditText) findViewById(R.id.realnameEdit);
		back.setOnClickListener(this);
		submit.setOnClickListener(this);
		
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

}
