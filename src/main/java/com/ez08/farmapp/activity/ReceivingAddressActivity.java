/*
 * Lets the user edit one saved receiving address. onCreate fills the name, phone and address
 * fields from intent extras, splitting the stored address at its first space into an area part and
 * a detail part. Tapping the area row or icon opens a dialog with three linked wheels (province,
 * city, county). Their lists come from fields inherited from BaseAreaActivity and are filled by
 * loadAreaData, and moving one wheel rebuilds the wheels below it. Save checks the fields and
 * connectivity, then sends area + " " + detail to NetInterface.updateCustomerAddress and shows a
 * loading dialog. Back returns to AddressManageActivity.
 */
package com.ez08.farmapp.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.area.ArrayWheelAdapter;
import com.ez08.farmapp.area.OnWheelChangedListener;
import com.ez08.farmapp.area.WheelView;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.NetResponseHandler2;

import java.util.ArrayList;
import java.util.List;

public class ReceivingAddressActivity extends BaseAreaActivity implements View.OnClickListener, OnWheelChangedListener {
    private EditText name_et = null;
    private EditText phone_et = null;
    private EditText address_et = null;
    private ImageView backiv = null;
    private ImageView deleteiv = null;
    private ImageView selectarea_iv = null;
    private RelativeLayout selectarea_rl = null;
    private WheelView mProvince;
    private WheelView mCity;
    private WheelView mCounty;
    private Button buttonOk;
    /**
     * Request codes that tag network calls so AddressResponseHandler can tell which request a
     * reply answers; SAVEADDRESS goes with updateCustomerAddress.
     */
    private final int SAVEADDRESS = 1002;
    private final int DELETEADDRESS = 1003;

    private List areaClassList = new ArrayList();

    TextView areaselect_address_tv;
    Dialog loadingDialog;
    Context context;
    /**
     * Id from the "id" extra, sent back with the update so the server edits this address.
     */
    String addressId;
    /**
     * The stored address split into at most two parts: area first, detail second.
     */
    private String[] selectAddressStr = null;
    /**
     * Kept non-null (see onCreate) so the equals("102") checks on back need no null guard.
     */
    String sourceIndex = "";
    private FarmApp farmApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receivingaddress);
        farmApp = (FarmApp) getApplication();
        farmApp.addActivity(this);
        context = this;
        Intent in = getIntent();
        String id = in.getStringExtra("id");
        addressId = id;
        String name = in.getStringExtra("name");
        String address = in.getStringExtra("address");
        String phone = in.getStringExtra("phone");

        sourceIndex = in.getStringExtra("index");
        if (sourceIndex == null) {
            sourceIndex = "";
        }

        initViews();

        name_et.setText(name);
        phone_et.setText(phone);
        try {
            // The limit of 2 splits only at the first space, so "AreaX 12 Main St" gives ["AreaX",
            // "12 Main St"]. With no space the array has one element and reading [1] throws. A
            // null address throws too. In both cases neither field is filled and the error toast
            // is shown.
            selectAddressStr = address.split(" ", 2);
            Log.e("ReceivingAddressActivity", "第一段：" + selectAddressStr[0]);
            Log.e("ReceivingAddressActivity", "第二段：" + selectAddressStr[1]);
            areaselect_address_tv.setText(selectAddressStr[0]);
            address_et.setText(selectAddressStr[1]);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "获取地址错误", Toast.LENGTH_SHORT).show();
        }

        // The cursor moves to the end of each prefilled field so typing appends to the existing
        // text.
        Editable nameableText = name_et.getText();
        Selection.setSelection(nameableText, nameableText.length());


        Editable phoneableText = phone_et.getText();
        Selection.setSelection(phoneableText, phoneableText.length());


        Editable addressableText = address_et.getText();
        Selection.setSelection(addressableText, addressableText.length());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        farmApp.removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens AddressManageActivity explicitly instead of only popping this screen. A
        // launch index of "102" adds activityindex "101" to that intent.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (sourceIndex.equals("102")) {
                Intent in = new Intent(context, AddressManageActivity.class);
                in.putExtra("activityindex", "101");
                startActivity(in);
                finish();
            } else {
                Intent in = new Intent(context, AddressManageActivity.class);
                startActivity(in);
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViews() {

        name_et = (EditText) findViewById(R.id.editText_ReceivingName);
        phone_et = (EditText) findViewById(R.id.editText_ReceivingPhone);
        areaselect_address_tv = (TextView) findViewById(R.id.textView_selectaddress);
        address_et = (EditText) findViewById(R.id.editText_ReceivingAddress);
        selectarea_iv = (ImageView) findViewById(R.id.imageView_selectarea);
        backiv = (ImageView) findViewById(R.id.imageview_addreceivingaddressback);
        deleteiv = (ImageView) findViewById(R.id.imageView_delteaddress);
        selectarea_rl = (RelativeLayout) findViewById(R.id.relativeLayout_selectArea);

        selectarea_rl.setOnClickListener(this);
        deleteiv.setOnClickListener(this);
        backiv.setOnClickListener(this);
        selectarea_iv.setOnClickListener(this);
        buttonOk = (Button) findViewById(R.id.button_addreceivingaddresssave);
        buttonOk.setOnClickListener(this);
    }


    AlertDialog mAlertDialog = null;

    /**
     * Builds a new dialog on every call. loadAreaData must run before provinceNames is read.
     * refreshCities then fills the city and county wheels for the province the wheel starts on.
     * The button labelled cancel gets DialogCancelClickListener, and the one labelled confirm gets
     * AddressTextClickListener.
     */
    private void showAreaPicker() {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(
                R.layout.area_selection_dialog, null);
        mBuilder.setView(view);
        mProvince = (WheelView) view.findViewById(R.id.wheelViewProvince);
        mCity = (WheelView) view.findViewById(R.id.wheelViewCity);
        mCounty = (WheelView) view.findViewById(R.id.wheelViewCounty);
        mProvince.addChangingListener(this);
        mCity.addChangingListener(this);
        mCounty.addChangingListener(this);
        loadAreaData();
        mProvince.setViewAdapter(new ArrayWheelAdapter(context, provinceNames));
        mProvince.setVisibleItems(7);
        mCity.setVisibleItems(7);
        mCounty.setVisibleItems(7);
        refreshCities();
        refreshDistricts();

        mBuilder.setPositiveButton("取消", new DialogCancelClickListener(this));
        mBuilder.setNegativeButton("确定", new AddressTextClickListener(this));
        mAlertDialog = mBuilder.create();
        mAlertDialog.show();

        mAlertDialog.setOnDismissListener(new EmptyDismissListener(this));

    }

    /**
     * Records the current province in firstProvince and shows its cities. A province with no entry
     * in cityMap shows one empty item instead. The city wheel goes back to index 0 and the
     * counties cascade from it.
     */
    private void refreshCities() {
        int pCurrent = mProvince.getCurrentItem();
        firstProvince = provinceNames[pCurrent];
        String cities[] = cityMap.get(firstProvince);

        if (cities == null) {
            cities = new String[]{""};
        }
        ArrayWheelAdapter cityAdapter = new ArrayWheelAdapter(this, cities);
        mCity.setViewAdapter(cityAdapter);
        mCity.setCurrentItem(0);
        refreshDistricts();
    }

    /**
     * Resolves firstCity from the current city index, shows its counties (one empty item if none
     * are mapped) and sets the county wheel and firstDistrict to the first county.
     */
    private void refreshDistricts() {
        int pCity = mCity.getCurrentItem();
        firstCity = cityMap.get(firstProvince)[pCity];
        String ccounties[] = districtMap.get(firstCity);
        if (ccounties == null) {
            ccounties = new String[]{""};
        }
        ArrayWheelAdapter countyAdapter = new ArrayWheelAdapter(this,
                ccounties);
        mCounty.setViewAdapter(countyAdapter);
        mCounty.setCurrentItem(0);
        firstDistrict = districtMap.get(firstCity)[0];
    }


    /**
     * One handler instance for this screen's requests; it receives the activity so it can update
     * it when a reply arrives.
     */
    NetResponseHandler2 responseHandler = new AddressResponseHandler(this);


    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mProvince) {
            refreshCities();
        } else if (wheel == mCity) {
            refreshDistricts();
        } else if (wheel == mCounty) {
            firstDistrict = districtMap.get(firstCity)[newValue];
            firstDistrictCode = districtCodeMap.get(firstDistrict);
        }
    }


    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        boolean result = true;
        if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
            // 当前网络是连接的
            result = true;
        } else {
            Toast.makeText(ReceivingAddressActivity.this, "没有可用网络", Toast.LENGTH_SHORT).show();
            result = false;
        }
        return result;
    }

    /**
     * Creates a fresh dialog on each call and replaces the reference in loadingDialog.
     */
    final void showLoading() {
        loadingDialog = LoadingDialogs.create(this, "");
        loadingDialog.show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_selectarea:
                showAreaPicker();

                break;

            case R.id.relativeLayout_selectArea:
                showAreaPicker();
                break;
            case R.id.imageview_addreceivingaddressback:
                if (sourceIndex.equals("102")) {
                    Intent in = new Intent(context, AddressManageActivity.class);
                    in.putExtra("activityindex", "101");
                    startActivity(in);
                    finish();
                } else {
                    Intent in = new Intent(context, AddressManageActivity.class);
                    startActivity(in);
                    finish();
                }
                break;
            case R.id.button_addreceivingaddresssave:

                // Checks run in order and the first failure shows its toast and stops. The name
                // must be non-empty and at most 10 characters. The phone must be exactly 11
                // characters, so a 10-character number is rejected. Only length is checked. The
                // detail must be 1 to 30 characters, and the trimmed area must be non-empty.
                String name = name_et.getText().toString();
                String phone = phone_et.getText().toString();
                String address = address_et.getText().toString();
                String area = areaselect_address_tv.getText().toString().trim();
                // Uses the single-space separator that onCreate splits on. Area "X" with detail "Y
                // 1" gives "X Y 1", which later splits back to ["X", "Y 1"].
                String fullAddress = area + " " + address;
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getApplicationContext(), "姓名不能为空", Toast.LENGTH_SHORT).show();
                } else if (name.length() > 10) {
                    Toast.makeText(getApplicationContext(), "联系人不能大于10个字符", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(getApplicationContext(), "电话不能为空", Toast.LENGTH_SHORT).show();
                } else if (phone.length() != 11) {
                    Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(address)) {
                    Toast.makeText(getApplicationContext(), "详细地址不能为空", Toast.LENGTH_SHORT).show();
                } else if (address.length() > 30) {
                    Toast.makeText(getApplicationContext(), "详细地址字数不能大于30个字符", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(area)) {
                    Toast.makeText(getApplicationContext(), "省市区不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (isNetworkAvailable()) {
                        // The request is only sent when the connectivity check passes; the loading
                        // dialog appears right after sending.
                        NetInterface.updateCustomerAddress(responseHandler, SAVEADDRESS, fullAddress, name, phone, addressId);
                        showLoading();
                    }
                }
                break;

            case R.id.imageView_delteaddress:
                // "取消" only closes the prompt (null listener); "确定" runs
                // AddressDeleteClickListener.
                new AlertDialog.Builder(context)
                        .setTitle("删除地址")
                        .setMessage("是否删除该收货地址？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new AddressDeleteClickListener(this)).show();
                break;
        }
    }


}
