/*
 * One text screen serves three modes chosen by the "feedback" int extra: sending new feedback,
 * editing an order memo on the server, or handing the typed memo back to the calling screen.
 * onCreate reads the extras, sets the title and, in the memo modes, hides the word count. onClick
 * then branches on the same mode. The two server modes start a request on the shared
 * responseHandler, each with its own request code, and show a loading dialog.
 */
package com.ez08.farmapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.R;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.support.net.NetResponseHandler2;

public class FeedBackActivity extends BaseActivity implements
		OnClickListener {

	private int feedbackType;// 0:意见反馈,1:备注修改,2:备注返回
	private String feedbackId = "";
	/**
	 * Each server call carries its own request code: 1000 for new feedback, 1001 for a memo
	 * update.
	 */
	private final int addRequestCode = 1000, editRequestCode = 1001;
	EditText contentEdit;

	Dialog loadingDialog;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.submit_feedback_btn:
			String content = contentEdit.getText().toString().trim();
			// Nothing is sent or returned unless checkLogin() returns true. Empty content is
			// rejected only in modes 0 and 1, so mode 2 can return an empty string.
			if (checkLogin()) {
				com.analytics.event.EventTracker.onEvent(this, "feedback", "feedback");
				switch (feedbackType) {
				case 0:
					if (TextUtils.isEmpty(content)) {
						Toast.makeText(getApplicationContext(), "请输入内容!",
								Toast.LENGTH_LONG).show();
					} else {
						NetInterface.addFeedback(responseHandler,
								addRequestCode, content);
						showLoading();
					}
					break;
				case 1:
					if (TextUtils.isEmpty(content)) {
						Toast.makeText(getApplicationContext(), "请输入内容!",
								Toast.LENGTH_LONG).show();
					} else {
						NetInterface.updateCustomerOrderMemo(responseHandler,
								editRequestCode, feedbackId, content);
						showLoading();
					}
					break;
				case 2:
					Intent intent = new Intent();
					intent.putExtra("content", contentEdit.getText().toString()
							.trim());
					// The caller receives result code 100 with the trimmed text under "content",
					// and the screen closes right after.
					setResult(100, intent);
					finish();
					break;
				default:
					break;
				}
			}
			break;
		}
	}

	private void showLoading() {
		loadingDialog = LoadingDialogs.create(this, "");
		loadingDialog.show();
	}

	NetResponseHandler2 responseHandler = new FeedBackResponseHandler(this);

	private String content = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		((ImageView) findViewById(R.id.back_btn)).setOnClickListener(this);
		TextView topTextView = (TextView) findViewById(R.id.top_view_text);

		Intent intent = getIntent();
		// A missing extra gives -1, which matches no case, so the title stays unset and submitting
		// does nothing.
		feedbackType = intent.getIntExtra("feedback", -1);
		content = intent.getStringExtra("content");
		((Button) findViewById(R.id.submit_feedback_btn))
				.setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.feedback_content);

		switch (feedbackType) {
		case 0:
			topTextView.setText("意见反馈");
			break;
		case 1:
			topTextView.setText("备注");
			findViewById(R.id.feedback_wordcount).setVisibility(View.GONE);
			feedbackId = intent.getStringExtra("id");
			break;
		case 2:
			topTextView.setText("备注");
			findViewById(R.id.feedback_wordcount).setVisibility(View.GONE);
			contentEdit.setText(content);
			break;
		default:
			break;
		}
	}

}
