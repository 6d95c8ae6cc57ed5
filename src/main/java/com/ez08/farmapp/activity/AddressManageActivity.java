/*
 * Lists the customer's saved addresses. On every resume it requests the list through
 * NetInterface.getCustomerAddressList if a network is available, and otherwise shows the offline
 * layout. refreshList rebuilds one row per entry in addresses, reading statuses at the same index.
 * The "activityindex" extra switches between plain management and a selection mode ("101"). In
 * selection mode the address stored in the "dizhi" preferences is ticked, and tapping a row saves
 * it there and returns it with result code 101.
 */
package com.ez08.farmapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.R;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.farmapp.entity.AddressEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理
 */
public class AddressManageActivity extends BaseActivity implements OnClickListener {

	
	/**
	 * Holds the "activityindex" extra. With null, rows get edit buttons; with "101", rows also
	 * become selectable. With any other value, rows get no listeners at all.
	 */
	private String fromIndex;
	private ImageView backButton;
	LinearLayout offlineLayout;
	private LinearLayout addButton,listContainer;
	/**
	 * Per-address status, parallel to addresses. refreshList reads statuses[i] for every i below
	 * addresses.size(), so it must be at least that long; 0 marks an address under review.
	 */
	int[] statuses;
	Dialog progressDialog;
	private TextView hintText;
	List addresses = new ArrayList();
	private final int requestCode = 1000;
	/**
	 * Compared against 10 before the add page may be opened.
	 */
	int addressCount;
	private NetResponseHandler2 handler = new AddressManageReceiveHandler(this);
	/**
	 * Maps one server record onto an AddressEntity. String fields default to "" when missing, and
	 * status is read as a 32-bit int.
	 */
	static AddressEntity parseAddress(EzMessage data) {
		AddressEntity entity = new AddressEntity();
		
		entity.setAddress(data.getKVData("address").getStringWithDefault(""));
		entity.setId(data.getKVData("id").getStringWithDefault(""));
		entity.setAddressee(data.getKVData("addressee").getStringWithDefault(""));
		entity.setCustomerid(data.getKVData("customerid").getStringWithDefault(""));
		entity.setPhone(data.getKVData("phone").getStringWithDefault(""));
		entity.setStatus(data.getKVData("status").getInt32());
		return entity;
	}

	private void showProgress() {
		progressDialog = LoadingDialogs.create(this, "");
		progressDialog.show();
	}
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.address_manage_layout_back_imageview);
		backButton.setOnClickListener(this);
		addButton = (LinearLayout) findViewById(R.id.add_address_layout_area_textview);
		addButton.setOnClickListener(this);
		
		listContainer = (LinearLayout) findViewById(R.id.address_manage_layout_container_linear);
		offlineLayout = (LinearLayout) findViewById(R.id.address_manage_offline_linear);
		hintText = (TextView) findViewById(R.id.address_manage_hint_textview);
		
	}

	/**
	 * 刷新数据
	 */
	final void refreshList() {
		// Clears old rows first, so each refresh, for example after every resume, does not stack
		// duplicate rows.
		listContainer.removeAllViews();
		for (int i = 0; i < addresses.size(); i++) {
			View itemView = View.inflate(this, R.layout.address_manage_item_layout, null);
			
			listContainer.addView(itemView);
			
			final AddressEntity tmp = (AddressEntity) addresses.get(i);
			TextView nameText = (TextView) itemView.findViewById(R.id.address_manage_layout_item_name_textview);
			ImageView checkedImage = (ImageView) itemView.findViewById(R.id.address_manage_layout_item_address_imageview);
			TextView phoneText = (TextView) itemView.findViewById(R.id.address_manage_layout_item_phone_textview);
			TextView addressText = (TextView) itemView.findViewById(R.id.address_manage_layout_item_address_textview);
			ImageView editButton = (ImageView) itemView.findViewById(R.id.address_manage_layout_item_edit_imageview);
			nameText.setText(tmp.getAddressee());
			phoneText.setText(tmp.getPhone());
			addressText.setText(tmp.getAddress());
			// The tick is hidden by default and is shown only in selection mode when the row
			// matches the saved choice.
			checkedImage.setVisibility(View.GONE);
			//如果不是跳转到选择收货地址页面，则为正常的地址显示
			if (fromIndex == null) {
				// An address under review gets the disabled edit icon, and tapping it only shows a
				// toast.
				if (statuses[i]==0) {
					editButton.setBackgroundResource(R.drawable.address_edit_unavailable);
					editButton.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Toast.makeText(getApplicationContext(), "审核中禁止修改和删除此地址。", Toast.LENGTH_SHORT).show();
						}
					});
				}else {
					editButton.setBackgroundResource(R.drawable.address_edit);
					editButton.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							//转到地址修改页面，传递变量
							Intent intent = new Intent(AddressManageActivity.this, AddressEditActivity.class);
							// The entity travels as the "editaddress" extra, so AddressEntity must
							// be Serializable or Parcelable.
							intent.putExtra("editaddress", tmp);
							startActivity(intent);
						}
					});
				}
			}else {
				//若为选择收货地址页面调到此界面的，则为此页面样式
				if (fromIndex.equals("101")) {
					hintText.setText("选择地址");
					// The saved choice is matched on all three fields. A row with the same name
					// and phone but a different address stays unticked.
					SharedPreferences sharedPreferences = getSharedPreferences("dizhi", MODE_PRIVATE);
					String name = sharedPreferences.getString("name", "");
					String phone = sharedPreferences.getString("phone", "");
					String address = sharedPreferences.getString("address", "");
					if (name.equals(tmp.getAddressee()) && phone.equals(tmp.getPhone()) && address.equals(tmp.getAddress())) {
						checkedImage.setVisibility(View.VISIBLE);
					}
					itemView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							SharedPreferences sharedPreferences = getSharedPreferences("dizhi", MODE_PRIVATE);
							// Stores the three fields, each in its own commit, then returns the
							// same three values to the caller under result code 101.
							sharedPreferences.edit().putString("name", tmp.getAddressee()).commit();
							sharedPreferences.edit().putString("phone", tmp.getPhone()).commit();
							sharedPreferences.edit().putString("address", tmp.getAddress()).commit();
							setResult(101, new Intent().putExtra("name", tmp.getAddressee()).putExtra("phone", tmp.getPhone()).putExtra("address", tmp.getAddress()));
							finish();
						}
					});
					//当处于审核状态下不能编辑
					if (statuses[i]==0) {
						editButton.setBackgroundResource(R.drawable.address_edit_unavailable);
						editButton.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Toast.makeText(getApplicationContext(), "审核中禁止修改和删除此地址。", Toast.LENGTH_SHORT).show();
							}
						});
					}else {
						editButton.setBackgroundResource(R.drawable.address_edit);
						editButton.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								//转到地址修改页面，传递变量
								Intent intent = new Intent(AddressManageActivity.this, AddressEditActivity.class);
								intent.putExtra("editaddress", tmp);
								// Passes selection mode on to the edit page.
								intent.putExtra("activityindex", "101");
								startActivity(intent);
							}
						});
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_address_layout_area_textview:
			// Adding is allowed while there are fewer than 10 addresses. This page finishes on the
			// way to the add form.
			if (addressCount<10) {
				startActivity(new Intent(AddressManageActivity.this, AddAdressActivity.class));
				finish();
			}else {
				Toast.makeText(getApplicationContext(), "地址不能超过10个，请修改现有地址或删除地址后再新增", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.address_manage_layout_back_imageview:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_manage_layout);
		initViews();
		//根据activityindex判断是否是101
		fromIndex = getIntent().getStringExtra("activityindex");
		Log.e("AddressManageActivity", "我的index:" + fromIndex);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching on every resume reloads the list after returning from the edit or add pages.
		if (isNetworkAvailable()) {
			NetInterface.getCustomerAddressList(handler, requestCode);
			showProgress();
		}else {
			offlineLayout.setVisibility(View.VISIBLE);
		}
	}

}
