/*
 * Shows delivery tracking for one order in a WebView. onCreate requests the logistics data for the
 * "order_id" and "order_type" extras with request code 1000 and shows a loading dialog. loadPage
 * loads a given URL and sets up the WebView's client and settings. The activity adds itself to
 * FarmApp's list on create and removes itself on destroy.
 */
package com.ez08.farmapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.support.net.NetResponseHandler2;

public class LogisticsDetailWebActivity extends Activity implements
		OnClickListener {
	private WebView webView;
	private FarmApp app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logistic_web_view);
		app = (FarmApp) getApplication();
		app.addActivity(this);
		Intent intent = getIntent();
		String orderId = intent.getStringExtra("order_id");
		// A missing order type is sent as -1.
		int orderType = intent.getIntExtra("order_type", -1);
		((ImageView) findViewById(R.id.logistics_back_btn)).setOnClickListener(this);
		webView = (WebView) findViewById(R.id.web_view);
		NetInterface.getLogisticsDistribution(responseHandler,
				1000, orderId, orderType);
		loadingDialog = LoadingDialogs.create(this, "");
		loadingDialog.show();
	}

	final void loadPage(String url) {

		webView.loadUrl(url);

		webView.setWebViewClient(new LogisticsWebViewClient(this));
		// Any exception while applying these settings is caught and dropped; the load has already
		// been started above.
		try {
			// gb2312 is used only for pages that do not declare their own charset.
			webView.getSettings().setDefaultTextEncodingName("gb2312");
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(false);
			// 打开缓存
			webView.getSettings().setAppCacheEnabled(true);
			webView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.NORMAL);
			// LOAD_NO_CACHE fetches from the network every time, so tracking updates show on each
			// visit even though the app cache is enabled.
			webView.getSettings().setCacheMode(
					WebSettings.LOAD_NO_CACHE);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
					true);
			webView.getSettings().setAllowFileAccess(true);
			webView.getSettings().setAppCacheEnabled(true);
			webView.getSettings().setSaveFormData(false);
			webView.getSettings().setLoadsImagesAutomatically(true);
		} catch (Exception e) {
		}

	}

	Dialog loadingDialog;
	private NetResponseHandler2 responseHandler = new LogisticsUrlHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logistics_back_btn:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		app.removeActivity(this);
	}
}
