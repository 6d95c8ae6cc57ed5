package com.ez08.farmapp.storage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ez08.support.net.EzNet;

/**
 * Keeps the login: the String extras of the login reply go to the "login_session" preferences,
 * where UserSession reads them, so the login survives a restart until clear() runs.
 */
public class LoginSession {

    /** The application context; null until initConfig runs. */
    public static Context context;

    /** The directory under getFilesDir() that SysVarStore uses: the package name. */
    public static String dirName = "";

    public static void initConfig(Context appContext) {
        context = appContext;
        SysVarStore.setContext(appContext);
        init();
    }

    public static void initPackage(Context appContext, String packageName) {
        dirName = packageName;
    }

    /**
     * Reads the stored login back. Before initConfig has given a context there is nothing to read,
     * and initConfig does it later.
     */
    public static void init() {
        if (context != null) {
            UserSession.prefs = context.getSharedPreferences(UserSession.PREFS_NAME, 0);
            EzNet.setSession(UserSession.prefs.getString("_session", null));
        }
    }

    public static void saveLogin(Intent data) {
        UserSession.prefs.edit().clear().putBoolean(UserSession.LOGIN_KEY, true).commit();
        Bundle extras = data.getExtras();
        if (extras != null) {
            UserSession.saveInfo(extras);
        }
    }

    public static void saveLoginResponse(Intent data) {
        saveLogin(data);
    }

    public static void saveLoginInfo(Intent data) {
        saveLogin(data);
    }

    /** Forgets the stored login and the client library's session. */
    public static void clear() {
        UserSession.clear();
        EzNet.clearSession();
    }
}
