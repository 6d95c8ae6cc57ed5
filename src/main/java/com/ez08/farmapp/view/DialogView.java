/*
 * Shows a dialog-styled screen whose layout and texts come entirely from the extras of the Intent
 * that started it. The dialogStyle extra picks the form: 0 shows a message with the list hidden, 1
 * shows a string list from the "list" extra with the message hidden, and any other value sets no
 * content view at all. Both forms fill in the title and the two button labels, and attach click
 * listener objects built around this activity.
 */
package com.ez08.farmapp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ez08.farmapp.R;

import java.util.ArrayList;
import java.util.List;

public class DialogView extends Activity {
	
	private int dialogStyle;
	
	/**
	 * Read from the "resultCode" extra, defaulting to 0, and left package-visible so that other
	 * classes in this package can read it.
	 */
	int resultCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		dialogStyle = intent.getIntExtra("dialogStyle", 0 );
		resultCode = intent.getIntExtra("resultCode", 0 );
		String message = intent.getStringExtra("message");
		String tital   = intent.getStringExtra("tital");
		String ok      = intent.getStringExtra("ok");
		String cancle  = intent.getStringExtra("cancel");
		if (dialogStyle == 0) {
			// plain message dialog, list hidden
			setContentView(R.layout.customdialog_layout);
			TextView okButton     = (TextView)findViewById(R.id.txt_ok);
			TextView cancleButton = (TextView)findViewById(R.id.txt_cancel);
			TextView dialogMess   = (TextView)findViewById(R.id.tv_dialog_message);
			ListView listview =(ListView)findViewById(R.id.listView1);
			listview.setVisibility(View.GONE);
			TextView titalName = (TextView)findViewById(R.id.tv_dialog_title);
			
			dialogMess.setText(message);
			okButton.setText(ok);
			cancleButton.setText(cancle);
			titalName.setText(tital);
			// In the message form, txt_ok gets DialogCancelListener and txt_cancel gets
			// DialogOkListener; the list form below gives txt_cancel DialogOkAltListener instead.
			okButton.setOnClickListener(new DialogCancelListener(this));
			cancleButton.setOnClickListener(new DialogOkListener(this));
		}else if (dialogStyle == 1) {
			// list dialog, message hidden
			setContentView(R.layout.customdialog_layout);
			TextView okButton     = (TextView)findViewById(R.id.txt_ok);
			TextView cancleButton = (TextView)findViewById(R.id.txt_cancel);
			TextView dialogMess   = (TextView)findViewById(R.id.tv_dialog_message);
			ListView listview =(ListView)findViewById(R.id.listView1);
			TextView titalName = (TextView)findViewById(R.id.tv_dialog_title);
			List<String> retailList =new ArrayList<String>();
			// The list has to arrive as a Serializable List of strings, and it becomes the
			// adapter's data at setAdapter below.
			retailList= (List<String>) intent.getSerializableExtra("list");
			System.out.println("retailList.size() = " +retailList.size());
			dialogMess.setText(message);
			dialogMess.setVisibility(View.GONE);
			listview.setAdapter(new RetailListAdapter(this,this,retailList));
			okButton.setText(ok);
			cancleButton.setText(cancle);
			titalName.setText(tital);
			okButton.setOnClickListener(new DialogCancelListener(this));
			cancleButton.setOnClickListener(new DialogOkAltListener(this));
		}
	}

}
