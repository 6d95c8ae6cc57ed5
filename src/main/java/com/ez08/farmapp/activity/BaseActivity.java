package com.ez08.farmapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.storage.UserSession;

/**
 * Base of the app's screens. Each screen is registered with FarmApp while it exists, knows the
 * screen size, and shares the network check, the login check and short messages.
 */
public class BaseActivity extends Activity {
    int screenWidth;
    int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FarmApp) getApplication()).addActivity(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((FarmApp) getApplication()).removeActivity(this);
    }

    /**
     * The one network check; isNetworkAvailble and checkNetwork go through it, so a screen that
     * overrides it changes all three.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isNetworkAvailble() {
        return isNetworkAvailable();
    }

    /**
     * Same as isNetworkAvailable, but tells the user when there is no network.
     */
    public boolean checkNetwork() {
        boolean available = isNetworkAvailable();
        if (!available) {
            showMsg("网络不可用，请检查网络设置");
        }
        return available;
    }

    /**
     * Returns true when a user is logged in; otherwise opens the login screen and returns false.
     */
    public boolean checkLogin() {
        if (UserSession.isLoggedIn()) {
            return true;
        }
        goLogin();
        return false;
    }

    protected void goLogin() {
        startActivity(new Intent(this, LoginOrRegistActivity.class));
    }

    protected void showMsg(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
