package com.ez08.farmapp.util;

import android.os.Bundle;

import com.ez08.farmapp.storage.UserSession;

/**
 * Stores user fields from a reply; the work is UserSession.saveInfo's.
 */
public class UserInfoUtil {

    public static void saveUserInfo(Bundle data) {
        UserSession.saveInfo(data);
    }
}
