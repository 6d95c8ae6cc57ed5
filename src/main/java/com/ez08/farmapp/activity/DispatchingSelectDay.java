/*
 * Delivery-day picker for the current farm. onCreate shows a loading dialog and asks
 * NetInterface.getDeliveryDayList for FarmApp.currentFarmId under requestCode, and the reply goes
 * to responseHandler. parseDeliveryDay turns one EzMessage into a DeliveryDay. dayList,
 * selectedDay and listLayout have package visibility so the handler and listener classes in this
 * package can use them. The complete button is wired to DispatchingSelectDaySubmitListener, and
 * the back image to DispatchingSelectDayCloseListener.
 */
package com.ez08.farmapp.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.DeliveryDay;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择配送日期
 */
public class DispatchingSelectDay extends BaseActivity {

	LinearLayout listLayout;
	Context context;
	Dialog progressDialog;
	private final int requestCode = 1001;
	/**
	 * A second request code, kept separate from requestCode so responses to different calls can be
	 * told apart.
	 */
	private final int requestCodeLoad = 1002;
	List dayList = new ArrayList();
	NetResponseHandler2 responseHandler = new DispatchingSelectDayResponseHandler(this);
	String selectedDay;
	private Button selectButton;

	private void showLoadingDialog() {
		progressDialog = LoadingDialogs.create(this, "");
		progressDialog.show();
	}

	/**
	 * Missing string keys become "", while starttime and endtime are read with getInt32, which has
	 * no default. The whole message is logged at error level under the tag "z".
	 */
	final DeliveryDay parseDeliveryDay(EzMessage msg) {
		DeliveryDay result = new DeliveryDay();
		Log.e("z", msg.description());
		String id = msg.getKVData("id").getStringWithDefault("");
		String farmid = msg.getKVData("farmid").getStringWithDefault("");
		String memo = msg.getKVData("memo").getStringWithDefault("");
		String day = msg.getKVData("day").getStringWithDefault("");
		int start = msg.getKVData("starttime").getInt32();
		int end = msg.getKVData("endtime").getInt32();
		String status = msg.getKVData("status").getStringWithDefault("");
		result.setId(id);
		result.setFarmid(farmid);
		result.setDay(day);
		result.setStarttime(start);
		result.setEndtime(end);
		result.setMemo(memo);
		result.setStatus(status);
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_dispatching_select_day);
		findViewById(R.id.img_back).setOnClickListener(new DispatchingSelectDayCloseListener(this));
		selectButton = (Button) findViewById(R.id.btn_select_complete);
		selectButton.setOnClickListener(new DispatchingSelectDaySubmitListener(this));
		showLoadingDialog();
		NetInterface.getDeliveryDayList(responseHandler, requestCode, FarmApp.currentFarmId);
		listLayout = (LinearLayout) findViewById(R.id.layout_day_list);

	}
}
