/*
 * Mirrors WebView load progress, reported from 0 to 100, into the activity's progressBar and hides
 * the bar once progress reaches 100; nothing here shows it again.
 */
package com.ez08.farmapp.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {

    final SetMealDetailActivity activity;
    
    WebProgressClient(SetMealDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onProgressChanged(WebView view, int progress) {
        activity.progressBar.setProgress(progress);
        if(progress == 100){
            activity.progressBar.setVisibility(View.GONE);
            }       
    }
    
}
