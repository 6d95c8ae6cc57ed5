/*
 * Loads the url extra into a JavaScript-enabled WebView and keeps navigation inside it with a
 * plain WebViewClient. BrowserChromeClient gets this activity, and progressBar is package-visible
 * to it. The header back listener and the hardware back key both lead to goBack, and a separate
 * listener is attached to the close button.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ez08.farmapp.R;

/**
 * In-app web page: shows the "url" extra under the "title" extra. Links open in the same view.
 */
public class BrowserActivity extends BaseActivity {
    ProgressBar progressBar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_layout);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.browser_title)).setText(intent.getStringExtra("title"));
        findViewById(R.id.browser_back).setOnClickListener(new BrowserBackListener(this));
        findViewById(R.id.browser_close).setOnClickListener(new BrowserCloseListener(this));
        progressBar = (ProgressBar) findViewById(R.id.browser_progress);
        webView = (WebView) findViewById(R.id.browser_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new BrowserChromeClient(this));
        webView.loadUrl(intent.getStringExtra("url"));
    }

    /**
     * One page back in the web history; closes the screen when there is none.
     */
    void goBack() {
        // canGoBack is false on the first page, so back there closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // Consuming the key stops the default back handling from finishing the activity while
            // web history remains.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
