/*
 * Shows one set meal from the "setmeal" extra, with image, price, description and name. It pays
 * that meal's fixed price for the farm in the "farmid" extra through NetInterface.rechargeSetmeal.
 * Payment-option selection works as in RechargeActivity. Two receivers are registered in onCreate
 * and unregistered in onDestroy. One listens for "recharge_order_finish", which
 * RechargeOrderResultActivity broadcasts, and the other for "SettingWXPayResult". Replies go to
 * OrderResponseHandler and OrderHandler, both holding this activity.
 */
package com.ez08.farmapp.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.farmapp.entity.SetMealEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.storage.ImageCacheConfig;
import com.ez08.support.net.NetResponseHandler2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class RechargeOrderActivity extends BaseActivity implements View.OnClickListener {
    private TextView nameView;
    private TextView priceView;
    private TextView descriptionView;
    private ImageView backButton;

    private ImageView imageView;
    private SetMealEntity setMeal;
    Button payButton;
    Context context;
    /**
     * Request codes for network calls; ORDER_PAY tags the pay request sent from onClick.
     */
    private final int ORDER_PAY = 1000;
    private final int ORDER_CHECK = 1001;
    private final int ORDER_RECORD = 1002;
    private final int PAYMENT_RESULT = 1003;
    private final int PAYMENT_RESULT2 = 1004;
    Double amount;
    Dialog loadingDialog;
    String farmId;


    String phoneNumber, payId;

    IWXAPI wxApi;
    private RelativeLayout payTwoLayout, payOneLayout;

    boolean payOneSelected = true;
    boolean payTwoSelected = false;
    private CheckBox payTwoCheck;
    private CheckBox payOneCheck;

    /**
     * Built at field initialisation, so they are non-null by the time onCreate registers them.
     */
    private BroadcastReceiver wxPayReceiver = new SettingWxPayResultReceiver(this);
    private BroadcastReceiver orderFinishReceiver = new OrderFinishReceiver(this);

    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Shows the default product image while loading and on failure, caches in memory and on disk,
     * and honours EXIF orientation.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.product_default_image).showImageOnFail(R.drawable.product_default_image)
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.recharge_setting_order);
        nameView = (TextView) findViewById(R.id.textView_one);
        descriptionView = (TextView) findViewById(R.id.textView_rechargedescription);

        imageView = (ImageView) findViewById(R.id.imageView_express);
        priceView = (TextView) findViewById(R.id.textView_commiprice);
        payTwoLayout = (RelativeLayout) findViewById(R.id.relativeLayout_paytwo);
        payOneLayout = (RelativeLayout) findViewById(R.id.relativeLayout_payone);
        payTwoLayout.setOnClickListener(this);
        payOneLayout.setOnClickListener(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        loadingDialog = LoadingDialogs.create(this, "");
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phone");
        setMeal = (SetMealEntity) intent.getSerializableExtra("setmeal");
        farmId = intent.getStringExtra("farmid");
        // An image loads only when imageid is non-empty. The address is cachePath + id + "_large",
        // so id "abc" gives cachePath + "abc_large".
        if (!setMeal.getImageid().equals("")) {
            imageLoader.displayImage(ImageCacheConfig.cachePath + setMeal.getImageid() + "_large", imageView, displayOptions);
        }

        priceView.setText("¥" + setMeal.getMoney());
        descriptionView.setText(setMeal.getDescription());
        nameView.setText(setMeal.getName());

        payButton = (Button) findViewById(R.id.button_order_pay);
        payOneCheck = (CheckBox) findViewById(R.id.checkbox_orderpayone);
        payTwoCheck = (CheckBox) findViewById(R.id.checkbox_orderpaytwo);
        payTwoCheck.setOnClickListener(this);
        payOneCheck.setOnClickListener(this);
        payTwoCheck.setChecked(payTwoSelected);
        payOneCheck.setChecked(payOneSelected);
        backButton = (ImageView) findViewById(R.id.imageView_orderpayback);
        backButton.setOnClickListener(this);
        payButton.setOnClickListener(this);

        IntentFilter filter = new IntentFilter();
        // Matches the action RechargeOrderResultActivity broadcasts after a successful order.
        filter.addAction("recharge_order_finish");
        registerReceiver(orderFinishReceiver, filter);

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("SettingWXPayResult");
        registerReceiver(wxPayReceiver, filter2);
    }

    NetResponseHandler2 orderHandler = new OrderResponseHandler(this);

    Handler handler = new OrderHandler(this);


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
            case R.id.checkbox_orderpayone:
                payOneSelected = true;
                payTwoSelected = false;
                payTwoCheck.setChecked(payTwoSelected);
                payOneCheck.setChecked(payOneSelected);
                break;
            case R.id.checkbox_orderpaytwo:
                payOneSelected = false;
                payTwoSelected = true;
                payTwoCheck.setChecked(payTwoSelected);
                payOneCheck.setChecked(payOneSelected);
                break;
            case R.id.imageView_orderpayback:
                finish();
                break;
            case R.id.button_order_pay:
                // Writes 2 to the shared FarmApp.payingScreen; RechargeActivity writes 3 for its
                // flow.
                FarmApp.payingScreen = 2;
                // Disabled to stop repeat taps. onResume turns it back on whenever this screen
                // returns to the foreground.
                payButton.setClickable(false);
                if (!payOneSelected && !payTwoSelected) {
                    Toast.makeText(getApplicationContext(), "请选择支付方式", Toast.LENGTH_LONG).show();
                    payButton.setClickable(true);
                } else {


                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    // Pays the meal's own price, setMeal.getMoney(), against its getId();
                    // RechargeActivity instead sends getSetmealid() and a typed amount.
                    NetInterface.rechargeSetmeal(orderHandler, ORDER_PAY, farmId, setMeal.getId(), setMeal.getMoney());
                }

                break;

        }

    }

    @Override
    protected void onDestroy() {
        // A showing dialog is dismissed so its window does not outlive the activity; the receivers
        // registered in onCreate are released after.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        if (orderFinishReceiver != null) {
            unregisterReceiver(orderFinishReceiver);
        }
        if (wxPayReceiver != null) {
            unregisterReceiver(wxPayReceiver);
        }
    }

    @Override
    protected void onResume() {
        // Restores the pay button after any pause, including a return from a payment screen.
        super.onResume();
        payButton.setClickable(true);
    }
}
