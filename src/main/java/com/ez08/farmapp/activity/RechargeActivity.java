/*
 * Collects a custom recharge amount for the set meal in the "entity" extra and lets the user pick
 * one of two payment options. It then sends the amount to NetInterface.rechargeSetmeal.
 * RechargeResponseHandler takes the reply. A PayResultHandler and a receiver for
 * "RechargeWXPayResult" handle later payment results; the receiver is registered in onCreate and
 * unregistered in onDestroy. onActivityResult acts on the result code handed back to this screen.
 */
package com.ez08.farmapp.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.farmapp.entity.MySetMealEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.NetResponseHandler2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    Button payButton;
    String phoneNumber;
    String orderNo;
    private TextView priceView;
    private TextView nameView;
    private MySetMealEntity setMeal;
    Context context;
    Double amount;
    Dialog loadingDialog;
    /**
     * After any option click exactly one of these flags is true; option one starts selected.
     */
    boolean payOneSelected = true;
    boolean payTwoSelected = false;
    private CheckBox payTwoCheck;
    private CheckBox payOneCheck;
    /**
     * Request codes for network calls; RECHARGE_SETMEAL tags the recharge request sent from
     * onClick.
     */
    private final int RECHARGE_SETMEAL = 1000;
    private final int USER_QRY = 1001;
    private final int CUSTOMSETMEALPAY_REQUEST = 1002;
    private final int RECHARGE_SETMEAL2 = 1003;
    private List<MySetMealEntity> orderListData = new ArrayList<MySetMealEntity>();

    IWXAPI wxApi;
    EditText amountInput;

    private BroadcastReceiver payResultReceiver;
    private RelativeLayout payTwoLayout, payOneLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_order);
        payTwoLayout = (RelativeLayout) findViewById(R.id.relativeLayout_paytwo);
        payOneLayout = (RelativeLayout) findViewById(R.id.relativeLayout_payone);
        payTwoLayout.setOnClickListener(this);
        payOneLayout.setOnClickListener(this);
        payResultReceiver = new PayErrorReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("RechargeWXPayResult");
        // This registration is paired with unregisterReceiver in onDestroy.
        registerReceiver(payResultReceiver, filter);
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phone");
        context = this;
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Created once and reused for every payment attempt; dismissed in onDestroy.
        loadingDialog = LoadingDialogs.create(this, "");

        ImageView backButton = (ImageView) findViewById(R.id.imageView_rechargeback);
        backButton.setOnClickListener(new RechargeFinishClickListener(this));
        amountInput = (EditText) findViewById(R.id.editText_custompayinput);
        payTwoCheck = (CheckBox) findViewById(R.id.checkbox_two);
        payOneCheck = (CheckBox) findViewById(R.id.checkbox_one);

        payOneCheck.setChecked(payOneSelected);
        payTwoCheck.setChecked(payTwoSelected);
        payOneCheck.setOnClickListener(this);
        payTwoCheck.setOnClickListener(this);

        payButton = (Button) findViewById(R.id.button_confirmrecharge);
        priceView = (TextView) findViewById(R.id.textView_rechargemoney);
        nameView = (TextView) findViewById(R.id.textView_rechargename);
        payButton.setOnClickListener(this);
        // The "entity" extra must hold a MySetMealEntity, because its name and money are read
        // straight away.
        setMeal = (MySetMealEntity) intent.getSerializableExtra("entity");
        nameView.setText(setMeal.getName());
        priceView.setText("¥" + setMeal.getMoney());

        amountInput.setOnEditorActionListener(new AmountEditorActionListener(this));

        amountInput.addTextChangedListener(new AmountTextWatcher(this));

    }

    NetResponseHandler2 rechargeHandler = new RechargeResponseHandler(this);

    Handler handler = new PayResultHandler(this);


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode. 10001 re-enables the pay button and clears the
        // amount so the user can retry. 10002 closes the screen. 10003 opens CapitalActivity for
        // FarmApp.currentFarmId and closes this screen.
        switch (resultCode) {
            case 10001:
                payButton.setClickable(true);
                amountInput.setText("");
                break;
            case 10002:
                finish();
                break;
            case 10003:
                Intent in = new Intent(this, CapitalActivity.class);
                in.putExtra("farmid", FarmApp.currentFarmId);
                startActivity(in);
                finish();
                break;
        }
    }

    /**
     * True only when WeChat is installed and supports at least PAY_SUPPORTED_SDK_INT. It uses its
     * own API instance created with a null app id, just for these checks.
     */
    final boolean isWxReady() {
        IWXAPI wxCheckApi = WXAPIFactory.createWXAPI(this, null);
        return wxCheckApi.isWXAppInstalled() && wxCheckApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeLayout_paytwo:
                payOneSelected = false;
                payTwoSelected = true;
                payTwoCheck.setChecked(payTwoSelected);
                payOneCheck.setChecked(payOneSelected);
                break;
            case R.id.relativeLayout_payone:
                payOneSelected = true;
                payTwoSelected = false;
                payTwoCheck.setChecked(payTwoSelected);
                payOneCheck.setChecked(payOneSelected);
                break;
            case R.id.checkbox_one:
                payOneSelected = true;
                payTwoSelected = false;
                payTwoCheck.setChecked(payTwoSelected);
                payOneCheck.setChecked(payOneSelected);
                break;
            case R.id.checkbox_two:
                payOneSelected = false;
                payTwoSelected = true;
                payTwoCheck.setChecked(payTwoSelected);
                payOneCheck.setChecked(payOneSelected);
                break;
            case R.id.button_confirmrecharge:

                // Writes 3 to the shared FarmApp.payingScreen; RechargeOrderActivity writes 2, so
                // readers of the field can tell the two pay flows apart.
                FarmApp.payingScreen = 3;
                // Disabled to stop repeat taps. Each rejection branch re-enables it. After a sent
                // request it stays disabled until result code 10001 arrives.
                payButton.setClickable(false);
                if (!payOneSelected && !payTwoSelected) {
                    payButton.setClickable(true);
                    Toast.makeText(getApplicationContext(), "请选择支付方式", Toast.LENGTH_LONG).show();
                } else {

                    String rate = amountInput.getText().toString();
                    // Empty text or a value that parses to zero is rejected; "0.00" parses to 0.0
                    // and is refused. Text that is not a number makes parseDouble throw.
                    if (TextUtils.isEmpty(rate) || Double.parseDouble(rate) == 0) {
                        payButton.setClickable(true);
                        Toast.makeText(getApplicationContext(), "请输入金额", Toast.LENGTH_LONG).show();
                    } else {
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        Log.e("", "farmid=" + FarmApp.currentFarmId + ";id=" + setMeal.getId() + ";num=" + Double.parseDouble(rate));
                        // Sends the set meal's setmealid, not the id that is logged, together with
                        // the parsed amount. For example, input "50" sends 50.0.
                        NetInterface.rechargeSetmeal(rechargeHandler, RECHARGE_SETMEAL, FarmApp.currentFarmId, setMeal.getSetmealid(), Double.parseDouble(rate));
                    }
                }
                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both cleanups are guarded, so onDestroy runs even if onCreate stopped before creating
        // them.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
        }
    }

}
