package com.ez08.farmapp.storage;

import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * The logged-in user as stored by LoginSession. Before LoginSession.init has found the store, no
 * one is logged in and every field reads "".
 */
public class UserSession {

    static final String PREFS_NAME = "login_session";
    static final String LOGIN_KEY = "session_login";

    static SharedPreferences prefs;

    public static boolean isLoggedIn() {
        return prefs != null && prefs.getBoolean(LOGIN_KEY, false);
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    /** True once GuideActivity has been shown, which it records in its "viewpager" preferences. */
    public static boolean hasLaunchedBefore() {
        return LoginSession.context != null
                && !LoginSession.context.getSharedPreferences("viewpager", 0).getBoolean("first", true);
    }

    public static String getCid() {
        return get("cid");
    }

    public static String getPhone() {
        return get("mobile");
    }

    public static String getUserDescription() {
        return get("mobile");
    }

    public static String getHeadImageId() {
        return get("imageid");
    }

    public static String getAvatarId() {
        return getHeadImageId();
    }

    public static String getImageId() {
        return getHeadImageId();
    }

    /** Merges the String values of data (e.g. realname, imageid) into the stored user. */
    public static void saveInfo(Bundle data) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : data.keySet()) {
            Object value = data.get(key);
            if (value instanceof String) {
                editor.putString(key, (String) value);
            }
        }
        editor.commit();
    }

    public static void clear() {
        prefs.edit().clear().commit();
    }

    private static String get(String key) {
        return prefs == null ? "" : prefs.getString(key, "");
    }
}
