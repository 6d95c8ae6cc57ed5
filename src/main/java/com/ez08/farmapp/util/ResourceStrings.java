package com.ez08.farmapp.util;

import android.app.Activity;
import android.widget.TextView;

/**
 * Reads what the user typed into a screen's text field.
 */
public class ResourceStrings {

    public static String getString(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }
}
