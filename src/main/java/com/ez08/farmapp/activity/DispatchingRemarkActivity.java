/*
 * Remark editor. The text field is prefilled from the "content" extra. The cancel image closes the
 * screen through DispatchingRemarkCloseListener, and the confirm text hands control to
 * DispatchingRemarkSubmitListener. showLoadingDialog, remarkEdit and responseHandler have package
 * visibility, so listener classes in the same package can reach them.
 */
package com.ez08.farmapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ez08.farmapp.R;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.support.net.NetResponseHandler2;

public class DispatchingRemarkActivity extends BaseActivity {
	
	Dialog progressDialog;
	private final int requestCode = 1001;
	EditText remarkEdit;
	NetResponseHandler2 responseHandler = new DispatchingRemarkResponseHandler(this);
	
	final void showLoadingDialog() {
		progressDialog = LoadingDialogs.create(this, "");
		progressDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dispatching_remark);
		findViewById(R.id.img_remark_cancel).setOnClickListener(new DispatchingRemarkCloseListener(this));
		Intent intent = getIntent();
		// A missing extra gives null, which EditText.setText shows as an empty field.
		String remarksText = intent.getStringExtra("content");
		remarkEdit = (EditText) findViewById(R.id.text_remark);
		remarkEdit.setText(remarksText);
		((TextView) findViewById(R.id.text_out_confirm)).setOnClickListener(new DispatchingRemarkSubmitListener(this));
	}

}
