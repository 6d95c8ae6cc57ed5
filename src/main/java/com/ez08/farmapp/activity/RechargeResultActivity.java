/*
 * Shows the result of a recharge based on the "type" extra. A value of 0 shows the success layout
 * with the recharged amount and the package balance. A value of 2 shows the failure layout and
 * keeps the "phone" extra for a call prompt. All four buttons share one click handler: continue
 * opens CapitalActivity for the current farm, cancel simply finishes, back finishes with a result,
 * and the failure-side button asks before calling.
 */
package com.ez08.farmapp.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;

import java.text.DecimalFormat;

public class RechargeResultActivity extends BaseActivity implements View.OnClickListener{
		
	private TextView balanceText;
	private double money;
	private String tag = "RechargeResultActivity";
	String phoneNumber;
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_result);
		
		//点击返回
		ImageView fhIv = (ImageView)findViewById(R.id.header_back);
		fhIv.setOnClickListener(new BackClickListener(this));
		
		LinearLayout suc = (LinearLayout)findViewById(R.id.recharge_result_tmobile_suc_layout);
		LinearLayout fail = (LinearLayout)findViewById(R.id.recharge_result_tmobile_fail_layout);
		Intent intent = getIntent();
		// A missing extra defaults to 2, so it is treated as failure. Any value other than 0 or 2
		// leaves both layouts as they were inflated.
		int status = intent.getIntExtra("type", 2); //0表示成功;2，失败	
		if(status==0){
			suc.setVisibility(View.VISIBLE);
			fail.setVisibility(View.GONE);
			balanceText = (TextView)findViewById(R.id.tv_suc_message);
			money = intent.getDoubleExtra("money", 0);
			String netBalance = intent.getStringExtra("balance"); //套餐余额
			DecimalFormat df = new DecimalFormat("0.00");
			// The "balance" extra must be a numeric string, since Double.parseDouble throws on
			// null or bad text. For example, money 50.0 and balance "12.5" give
			// "充值金额为50.0元,当前套餐余额为￥ 12.50元", because money is concatenated raw and only the balance
			// goes through "0.00".
			String str = "        充值金额为"+money+"元,当前套餐余额为￥ "+df.format(Double.parseDouble(netBalance))+"元";
			balanceText.setText(str);
		}else if(status==2){ //失败
			// phoneNumber is set only on the failure path and is what the call dialog shows.
			phoneNumber = intent.getStringExtra("phone");
			suc.setVisibility(View.GONE);
			fail.setVisibility(View.VISIBLE);
		}
		
		Button continueBtn = (Button)findViewById(R.id.recharge_continue_set_btn);
		Button cancelBtn = (Button)findViewById(R.id.recharge_continue_cancel_btn);
		Button cancelBtn_failed = (Button)findViewById(R.id.recharge_continue_cancel_btn1);
		Button backBtn_failed = (Button)findViewById(R.id.recharge_continue_back_btn);
		
		// Listeners are attached after the branch, so the buttons in the hidden layout are wired
		// as well.
		continueBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		cancelBtn_failed.setOnClickListener(this);
		backBtn_failed.setOnClickListener(this);
	}
	
	/**
	 * The back key finishes without setting a result, unlike the back button in the failed layout.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}
		else{
			return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.recharge_continue_set_btn :
			Intent intent = new Intent(RechargeResultActivity.this,CapitalActivity.class);
			intent.putExtra("farmid", FarmApp.currentFarmId);
			startActivity(intent);
			// Finishing here keeps this screen from staying under CapitalActivity.
			RechargeResultActivity.this.finish();
			break;
		case R.id.recharge_continue_cancel_btn :
			finish();
			break;
		case R.id.recharge_continue_back_btn :
			intent = new Intent();
			intent.putExtra("clear", 0);
			// This is the only path that returns a result: code 10001 with "clear" set to 0.
			RechargeResultActivity.this.setResult(10001, intent);
			RechargeResultActivity.this.finish();
			break;
		case R.id.recharge_continue_cancel_btn1://拨打电话
			// Asks for confirmation first. Only the positive button hands over to
			// RechargeResultCallListener.
			new AlertDialog.Builder(RechargeResultActivity.this)
		      .setTitle("拨打号码") // 标题
		      .setMessage("是否拨打" + phoneNumber + "?") // 内容
		      .setNegativeButton("取消", null) // 取消
		      .setPositiveButton("确定",new RechargeResultCallListener(RechargeResultActivity.this))
		      .show();
			break;
		default:
			break;
		}
	}
}
