/*
 * Stand-in for the maker's app-update module com.ez08.autoupdate.updateModule.UpdateManager: the
 * app only calls init, and the stand-in checks for no updates.
 */
package com.ez08.autoupdate.updateModule;

import android.content.Context;

public class UpdateManager {

    public static void init(Context context) {
    }
}
