/*
 * Shows the farm's transaction history, grouped by month. onCreate sends a transaction-flow
 * request through a CapitalResponseHandler and shows a loading dialog. parseCapitalEntity reads
 * one record's key-value fields into a CapitalEntity. renderEntries inflates one group view per
 * CapitalMonthGroup in monthGroups and one detail row per entity in it. The back button and the
 * hardware back key behave alike: they open MessageActivity first if the "jump" extra is true, and
 * then finish.
 */
package com.ez08.farmapp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ez08.farmapp.R;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.farmapp.entity.CapitalEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 资金流水
 */
public class CapitalActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Holds this activity, and is used as the context for inflating group and row layouts.
	 */
	private Context context;
	private ImageView backButton;

	 Dialog loadingDialog ;
	private final int loadRequestCode = 1000;
	private List groupList = new ArrayList();
	private int activityId;
	
	CapitalEntity currentEntity;
	/**
	 * renderEntries reads each group's month, year and entity list from this field.
	 */
	List<CapitalMonthGroup> monthGroups = new ArrayList<CapitalMonthGroup>();
	
	private NetResponseHandler2 responseHandler = new CapitalResponseHandler(CapitalActivity.this);
	
	private LinearLayout listContainer;
	
	/**
	 * Absent string fields fall back to an empty string through getStringWithDefault; ctime is
	 * read as a 64-bit number that renderEntries expects to start with yyyyMMdd digits.
	 */
	final CapitalEntity parseCapitalEntity(EzMessage m){
		CapitalEntity e = new CapitalEntity();
		e.setBalance(m.getKVData("balance").getStringWithDefault(""));
		e.setCtime(m.getKVData("ctime").getInt64());
		e.setId(m.getKVData("id").getStringWithDefault(""));
		e.setMemo(m.getKVData("memo").getStringWithDefault(""));
		e.setMoney(m.getKVData("money").getFloat());
		e.setOperator(m.getKVData("operator").getStringWithDefault(""));
		e.setType(m.getKVData("type").getInt32());
		e.setTypestr(m.getKVData("typestr").getStringWithDefault(""));
		e.setAccounttype(m.getKVData("accounttype").getInt32());
		e.setRelaccount(m.getKVData("relaccount").getStringWithDefault(""));
		return e;
	}


	private void showLoadingDialog() {
		loadingDialog = LoadingDialogs.create(this,"");
		loadingDialog.show();
	}
	
	/**
	 * Adds views to listContainer without removing existing ones, so a second call adds every
	 * group again. listContainer must already be set, which onCreate does.
	 */
	final void renderEntries(){

		for(int i=0;i<monthGroups.size();i++){
			View monthGroupView = View.inflate(context, R.layout.item_capital_group, null);
			LinearLayout entryContainer = (LinearLayout)monthGroupView.findViewById(R.id.itemslist);
			
			TextView monthLabel = (TextView)monthGroupView.findViewById(R.id.month);
			monthLabel.setText(((CapitalMonthGroup)monthGroups.get(i)).getMonth()+"月");
			
			TextView yearLabel = (TextView)monthGroupView.findViewById(R.id.year);
			yearLabel.setText(((CapitalMonthGroup)monthGroups.get(i)).getYear()+"年");
			
			listContainer.addView(monthGroupView);
			
			for(int j=0;j<((CapitalMonthGroup)monthGroups.get(i)).getEntities().size();j++){
				View itemView = View.inflate(context, R.layout.item_capital_detail, null);
				entryContainer.addView(itemView);

				CapitalEntity e = (CapitalEntity)((CapitalMonthGroup)monthGroups.get(i)).getEntities().get(j);
				
				long date = e.getCtime();
				Log.e("CapitalActivity", "我的type:"+e.getType());
				String dateLong = String.valueOf(date);
				
				Log.e("CapitalActivity", ""+e.getType());
				
				// ctime 形如 yyyyMMdd...
				String year = dateLong.substring(0, 4);
				// A ctime with fewer than eight digits makes these substring calls throw. For
				// digits beginning with the year then "0305", month becomes "3" after parsing and
				// day stays "05".
				String month = dateLong.substring(4, 6);
				String day = dateLong.substring(6, 8);
				month = Integer.parseInt(month)+"";
				
				Calendar calendar = Calendar.getInstance();
				calendar.set(Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day));
				
				int weekDay = calendar.get(calendar.DAY_OF_WEEK);
				String dateWeek ="";
				String dateForm = "";
				// Index 0 is blank because DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
				String[] myWeek =new  String[] {"", "星期日",   "星期一", "星期二",   "星期三",   "星期四",   "星期五",   "星期六"};  
				dateWeek = myWeek[weekDay];  

				dateForm = day;
				
				TextView monthText = (TextView)itemView.findViewById(R.id.monthnum);
				monthText.setText(dateForm);
				TextView dayText = (TextView)itemView.findViewById(R.id.daynum);
				dayText.setText(dateWeek);
			
				TextView messageText = (TextView)itemView.findViewById(R.id.csmessage);
				String ex = "";
				if(e.getMemo()!=null&&!e.getMemo().equals("")){
					ex = "("+e.getMemo()+")";
				}else{
					ex = "";
				}
				messageText.setText(e.getTypestr() + ex);
				
				
				TextView msgNum = (TextView)itemView.findViewById(R.id.number);
				ImageView directImage = (ImageView)itemView.findViewById(R.id.direct);
				TextView currentAccount = (TextView)itemView.findViewById(R.id.currentaccount);
				
				Log.i("MainActivity", e.getAccounttype()+"账户类型资金流水");
				// Account type 3 hides the balance line; every other type shows it.
				if(e.getAccounttype()!=3){
					currentAccount.setVisibility(View.VISIBLE);
					currentAccount.setText("余额： "+e.getBalance());
				}else{
					currentAccount.setVisibility(View.GONE);
				}
				TextView memoText =(TextView) itemView.findViewById(R.id.memo);
				// The memo row stays hidden even though each case below sets its text; the memo is
				// already shown in brackets after the type string.
				memoText.setVisibility(View.GONE);
				// Types 1 and 3 show a plus sign and types 2 and 4 a minus sign, each with its own
				// icon; any other type leaves the amount and icon as the layout defines them.
				switch(e.getType()){
				
				case 1:
					msgNum.setText(" + " + String.valueOf(e.getMoney()));
					directImage.setImageResource(R.drawable.shangjin);
					memoText.setText(e.getMemo());
					break;
				case 2:
					msgNum.setText(" - " + String.valueOf(e.getMoney()));
					directImage.setImageResource(R.drawable.xiajin);
					memoText.setText(e.getMemo());
					break;
				case 3:
					msgNum.setText(" + " + String.valueOf(e.getMoney()));
					directImage.setImageResource(R.drawable.xiajin02);
					memoText.setText(e.getMemo());
					break;
					
				case 4:
					msgNum.setText(" - " + String.valueOf(e.getMoney()));
					directImage.setImageResource(R.drawable.xiajin03);
					memoText.setText(e.getMemo());
					break;
				}
			}
			
		}
		
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbutton:
			
			boolean jump = getIntent().getBooleanExtra("jump", false);
			Log.i("MainActivity", "jump-->"+ jump);
			if(jump){
				Intent intent = new Intent(this, MessageActivity.class);
				intent.putExtra("messageId", 1);
				startActivity(intent);
			}
			CapitalActivity.this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capital);
		context = CapitalActivity.this;
		backButton = (ImageView) findViewById(R.id.backbutton);
		backButton.setOnClickListener(this);
		Intent intent = getIntent();
		String farmId = intent.getStringExtra("farmid");
		activityId = intent.getIntExtra("avtivity_id", 0);
		if(isNetworkAvailable()) {
			// The literal 1000 equals loadRequestCode; 10 is passed through to NetInterface as
			// given.
			NetInterface.getTransactionFlow(responseHandler, 1000, farmId, 10);
			// The loading dialog is shown only when a request was sent.
			showLoadingDialog();
		}
		listContainer = (LinearLayout)findViewById(R.id.listcontainer);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {

		// Repeats the back-button handling, so both ways of leaving go to MessageActivity when
		// "jump" is true.
		case KeyEvent.KEYCODE_BACK:
			boolean jump = getIntent().getBooleanExtra("jump", false);
			Log.i("MainActivity", "jump-->"+ jump);
			if(jump){
				Intent intent = new Intent(this, MessageActivity.class);
				intent.putExtra("messageId", 1);
				startActivity(intent);
			}
			CapitalActivity.this.finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
