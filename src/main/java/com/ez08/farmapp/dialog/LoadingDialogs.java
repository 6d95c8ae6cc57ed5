package com.ez08.farmapp.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Makes the loading dialog: a spinner with an optional message. The caller shows and dismisses
 * it.
 */
public class LoadingDialogs {

    public static Dialog create(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        return dialog;
    }
}
