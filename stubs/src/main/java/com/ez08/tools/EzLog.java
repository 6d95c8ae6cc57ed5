/*
 * Stand-in for the maker's client library class com.ez08.tools.EzLog: only the file-logging switch
 * the app sets.
 */
package com.ez08.tools;

public class EzLog {

    public static boolean TO_FILE;
}
