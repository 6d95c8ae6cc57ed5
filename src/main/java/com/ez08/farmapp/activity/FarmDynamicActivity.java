package com.ez08.farmapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ez08.farmapp.R;

/**
 * Activity for displaying farm dynamic/news content in a WebView.
 * Shows the farm's dynamic page loaded from a URL with a progress bar
 * and title header.
 */
public class FarmDynamicActivity extends BaseActivity implements
		View.OnClickListener {

	private WebView webView;
	private TextView titleText;
	private String url;
	private String title;
	ProgressBar progressBar;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.default_top_url_back:
			finish(); // Navigate back to the previous activity
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.default_url);
		webView = (WebView) findViewById(R.id.default_url);
		ImageView backButton = (ImageView) findViewById(R.id.default_top_url_back);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.default_top_url_title);
		progressBar = (ProgressBar) findViewById(R.id.progress);

		// Get the dynamic page URL and title from the launching intent
		Intent intent = getIntent();
		// The title is shown as received; a missing extra leaves the header text empty.
		url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");
		titleText.setText(title);

		// Load the dynamic page URL in the WebView
		webView.loadUrl(url);

		// Set custom WebViewClient
		webView.setWebViewClient(new FarmDynamicWebViewClient(this));

		// Configure WebView settings (JavaScript, caching, storage, etc.)
		try {
			// Set default text encoding to GB2312
			webView.getSettings().setDefaultTextEncodingName("gb2312");

			// Enable zoom support but hide built-in zoom controls
			webView.getSettings().setSupportZoom(true);
			// Pinch zoom stays available; only the on-screen zoom buttons are hidden.
			webView.getSettings().setBuiltInZoomControls(false);

			// Enable application cache and set to normal layout algorithm
			webView.getSettings().setAppCacheEnabled(true);
			// Together with LOAD_NO_CACHE below, every load still goes to the network, even though
			// the app cache is enabled.
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

			// Load from the network without using the cache
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

			// Enable JavaScript
			webView.getSettings().setJavaScriptEnabled(true);

			// Enable DOM storage and JS windows auto-open
			webView.getSettings().setDomStorageEnabled(true);
			// Script on the page may open new windows without a user gesture.
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

			// Allow file access from the WebView
			webView.getSettings().setAllowFileAccess(true);
			webView.getSettings().setAppCacheEnabled(true);

			// Disable form data saving
			webView.getSettings().setSaveFormData(false);

			// Allow loading images automatically
			webView.getSettings().setLoadsImagesAutomatically(true);

		} catch (Exception e) {

		}

		// Set custom WebChromeClient
		webView.setWebChromeClient(new FarmDynamicWebChromeClient(this));

	}
}
