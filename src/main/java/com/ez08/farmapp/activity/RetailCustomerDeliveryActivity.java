package com.ez08.farmapp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.farmapp.entity.AddressEntity;
import com.ez08.farmapp.entity.RetailShoppingCarEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Retail checkout: the cart of the current farm, the delivery address with its freight, a remark,
 * and the order. Replies go to DeliveryResponseHandler: 1000 cart, 1001 order, 1002 removal of
 * goods out of stock, 1003 freight, 1004 address list.
 */
public class RetailCustomerDeliveryActivity extends BaseActivity implements View.OnClickListener {
    Context context;
    Dialog loadingDialog;
    NetResponseHandler2 responseHandler = new DeliveryResponseHandler(this);
    List<RetailShoppingCarEntity> items = new ArrayList<RetailShoppingCarEntity>();
    List<AddressEntity> addresses = new ArrayList<AddressEntity>();
    String address = "";
    String name = "";
    String phone = "";
    /** Retail order id of the order just created. */
    String retailOrderId;
    /** Ids of goods out of stock, each followed by a comma. */
    String orderId = "";
    /** Free-freight threshold of the farm. */
    double subtotal;
    /** Minimum order amount of the farm. */
    double retailStartPrice;
    /** Price of the goods in the cart. */
    double baseAmount;
    double deliveryFee;
    double payTotal;
    /** 1 closes the screen after the next cart reply. */
    int clickNum;
    TextView contactText;
    TextView addressDetailText;
    private TextView addressHintText;
    private LinearLayout goodsLayout;
    private TextView goodsPriceText;
    private TextView freightText;
    private TextView totalText;
    private EditText memoInput;
    private DecimalFormat priceFormat = new DecimalFormat("0.##");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.retail_customer_delivery_layout);
        findViewById(R.id.delivery_back).setOnClickListener(this);
        findViewById(R.id.delivery_address_layout).setOnClickListener(this);
        findViewById(R.id.delivery_submit).setOnClickListener(this);
        contactText = (TextView) findViewById(R.id.delivery_contact);
        addressDetailText = (TextView) findViewById(R.id.delivery_address);
        addressHintText = (TextView) findViewById(R.id.delivery_address_hint);
        goodsLayout = (LinearLayout) findViewById(R.id.delivery_goods);
        goodsPriceText = (TextView) findViewById(R.id.delivery_goods_price);
        freightText = (TextView) findViewById(R.id.delivery_freight);
        totalText = (TextView) findViewById(R.id.delivery_total);
        memoInput = (EditText) findViewById(R.id.delivery_memo);
        loadingDialog = LoadingDialogs.create(this, "");
        refreshAddressView();
        showLoading();
        NetInterface.getRetailCartList(responseHandler, 1000, FarmApp.currentFarmId);
        NetInterface.getCustomerAddressList(responseHandler, 1004);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingDialog.dismiss();
    }

    final void showLoading() {
        loadingDialog.show();
    }

    final AddressEntity parseAddress(EzMessage data) {
        return AddressManageActivity.parseAddress(data);
    }

    /**
     * Shows the address, or a hint when there is none, and asks for the freight to it.
     */
    final void refreshAddressView() {
        if (address.equals("")) {
            addressHintText.setVisibility(View.VISIBLE);
            contactText.setVisibility(View.GONE);
            addressDetailText.setVisibility(View.GONE);
        } else {
            addressHintText.setVisibility(View.GONE);
            contactText.setVisibility(View.VISIBLE);
            addressDetailText.setVisibility(View.VISIBLE);
            showLoading();
            NetInterface.getRetailFreight(responseHandler, 1003, FarmApp.currentFarmId, address);
        }
    }

    /**
     * Lists the goods and shows goods price, freight and the total to pay.
     */
    final void refreshPrices() {
        payTotal = baseAmount + deliveryFee;
        goodsLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            RetailShoppingCarEntity item = items.get(i);
            View row = View.inflate(this, R.layout.retail_delivery_buyingcar_list_item, null);
            ((TextView) row.findViewById(R.id.delivery_item_name)).setText(item.getName() + "  " + item.getStandard());
            ((TextView) row.findViewById(R.id.delivery_item_num)).setText("x" + item.getNum());
            ((TextView) row.findViewById(R.id.delivery_item_price)).setText("¥" + priceFormat.format(item.getTotalprice()));
            goodsLayout.addView(row);
        }
        goodsPriceText.setText("¥" + priceFormat.format(baseAmount));
        freightText.setText("¥" + priceFormat.format(deliveryFee));
        totalText.setText("¥" + priceFormat.format(payTotal));
    }

    private void pickAddress() {
        Intent intent = new Intent(this, AddressManageActivity.class);
        intent.putExtra("activityindex", "101");
        startActivityForResult(intent, 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.delivery_back:
            finish();
            break;
        case R.id.delivery_address_layout:
            pickAddress();
            break;
        case R.id.delivery_submit:
            if (address.equals("")) {
                Toast.makeText(getApplicationContext(), "请选择收货地址", Toast.LENGTH_SHORT).show();
            } else if (checkNetwork()) {
                showLoading();
                NetInterface.createRetailOrder(responseHandler, 1001, FarmApp.currentFarmId, address,
                        memoInput.getText().toString().trim(), deliveryFee, phone, name, payTotal, "0");
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 2:
            // The address list in picker mode leaves the chosen address in the "dizhi" preferences.
            SharedPreferences sp = getSharedPreferences("dizhi", MODE_PRIVATE);
            if (!sp.getString("address", "").equals("")) {
                address = sp.getString("address", "");
                name = sp.getString("name", "");
                phone = sp.getString("phone", "");
                contactText.setText(name + "  " + phone);
                addressDetailText.setText(address);
                refreshAddressView();
            }
            break;
        case 0:
            // Outside the delivery range: clicknum 0 sets another address, 1 goes back to the goods.
            if (data == null) {
                break;
            }
            if (data.getIntExtra("clicknum", 1) == 0) {
                pickAddress();
            } else {
                finish();
            }
            break;
        case 1:
            // Out of stock: those goods are removed either way; clicknum 1 then closes the screen.
            if (data == null) {
                break;
            }
            clickNum = data.getIntExtra("clicknum", 1);
            showLoading();
            NetInterface.deleteRetailCartCommodities(responseHandler, 1002, FarmApp.currentFarmId, orderId);
            orderId = "";
            break;
        }
    }
}
