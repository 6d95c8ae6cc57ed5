package com.ez08.farmapp.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Makes the loading dialog: a spinner with an optional message. The caller shows and dismisses
 * it. util.LoadingDialogs is the same class under its other name.
 */
public class LoadingDialogs {

    public static Dialog create(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        return dialog;
    }

    public static Dialog createLoadingDialog(Context context, String message) {
        return create(context, message);
    }

    public static Dialog createDialog(Context context, String message) {
        return create(context, message);
    }
}
