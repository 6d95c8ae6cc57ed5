package com.ez08.farmapp.util;

/**
 * The name some screens import; the methods are dialog.LoadingDialogs'.
 */
public class LoadingDialogs extends com.ez08.farmapp.dialog.LoadingDialogs {
}
