/*
 * Stand-in for the maker's client library class com.ez08.tools.SDTools: directory and file checks
 * for the image cache.
 */
package com.ez08.tools;

import java.io.File;

public class SDTools {

    public static void createDirIfNotExsit(String dir) {
        new File(dir).mkdirs();
    }

    public static boolean isFileExist(String dir, String name) {
        return new File(dir, name).exists();
    }
}
